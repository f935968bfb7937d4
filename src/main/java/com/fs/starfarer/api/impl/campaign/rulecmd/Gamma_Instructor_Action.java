/*
 * Runs an instructor character's rule commands and, when asked, takes over the dialog to run a
 * menu for training officers. execute dispatches on the first rule parameter: spawn a hunter fleet
 * under a cooldown kept in sector memory, change the portrait, check supplies, pick a ship for the
 * squad-leader hull mod, or show a menu. showOptions installs this object as the dialog plugin so
 * optionSelected receives clicks, and leave hands the dialog back to the saved plugin and re-fires
 * PopulateOptions. The spawned fleet is steered every frame by guardFleetScript, which also clears
 * the sector-memory key that blocks a second spawn.
 */
package com.fs.starfarer.api.impl.campaign.rulecmd;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.BattleAPI;
import com.fs.starfarer.api.campaign.CampaignEventListener;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.FleetAssignment;
import com.fs.starfarer.api.campaign.FleetMemberPickerListener;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.InteractionDialogPlugin;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.listeners.FleetEventListener;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.combat.EngagementResultAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.impl.campaign.DevMenuOptions;
import com.fs.starfarer.api.impl.campaign.fleets.FleetFactoryV3;
import com.fs.starfarer.api.impl.campaign.fleets.FleetParamsV3;
import com.fs.starfarer.api.impl.campaign.ids.Commodities;
import com.fs.starfarer.api.loading.VariantSource;
import com.fs.starfarer.api.util.Misc;

import data.scripts.campaign.Gamma_SquadDialog;
import data.scripts.everyframe.Gamma_SpecialPersonManager;
import data.scripts.everyframe.gammaShopRender.BaseGammaAnimationController;
import data.scripts.everyframe.gammaShopRender.Gamma_SpriteRender;
import data.scripts.everyframe.gammaShopRender.Gamma_TestAnim;
import data.scripts.world.systems.Gamma_Instructor;

import org.lwjgl.input.Keyboard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 用于处理 信息选项 操作的选项命令 */
public class Gamma_Instructor_Action extends BaseCommandPlugin implements InteractionDialogPlugin {
    //days before a new hunter fleet may be sent
    private static final int HUNTER_RESPAWN_DELAY = 30;

    /**
     * Maps the second parameter of a showOptions command to a menu type; in showOptions only TEST
     * adds options of its own, so NEW_GAMMA and TRAIN_GAMMA show just the leave option.
     */
    private enum Type {
        NEW_GAMMA("newGamma"), TRAIN_GAMMA("trainGamma"),  TEST("test"),;

        final String key;

        Type(String key) {
            this.key = key;
        }


        public String getKey() {
            return key;
        }

        /**
         * Exact, case-sensitive match against the key; a null argument gives false because
         * String.equals(null) is false.
         */
        public boolean get(String key) {
            return this.key.equals(key);
        }
    }

    /**
     * Saved in execute only for commands that get past the early-returning branches; while it is
     * null, leave keeps whatever plugin the dialog has.
     */
    protected InteractionDialogPlugin originalPlugin;
    protected InteractionDialogAPI dialog;
    protected Map<String, MemoryAPI> memoryMap;
    protected SectorEntityToken entity;

    @SuppressWarnings ("unchecked")
    public boolean execute(final String ruleId, final InteractionDialogAPI dialog, final List<Misc.Token> params, final Map<String, MemoryAPI> memoryMap) {
        // Stored before the null check so that leave and the ship picker can reuse this dialog and
        // memory map later.
        this.dialog = dialog;
        this.memoryMap = memoryMap;

        if (dialog == null) return false;
        // The command word is resolved through the memory map, so a rule can pass either a literal
        // or a memory variable.
        final String command = params.get(0).getString(memoryMap);
        if (command == null) return false;

        // Dev mode shortens the respawn cooldown to 5 days and prints debug lines into the text
        // panel.
        final boolean DEV = Global.getSettings().isDevMode();


        // Looked up by a fixed id and used by several branches: its market places the hunter
        // fleet, its portrait is changed, and its memory carries the supply flag.
        PersonAPI person = Gamma_SpecialPersonManager.getInstance().getPerson("GAMMA_Instructor_01");

        // A new fleet is spawned when no timestamp was ever stored, or when no fleet is recorded
        // and more than the delay has passed. Example: the last spawn was 31 days ago and the
        // fleet key is gone, so 31 > 30 and a fleet spawns; at exactly 30 days none does. While
        // the fleet key exists, no fleet spawns however much time has passed.
        if(command.equals("SpawnEngageFleet")){

            //初始化刷新天数
            boolean needNewFleet = false;
            if(!Global.getSector().getMemoryWithoutUpdate().contains("$GammaHunterFleetTimeStamp")){
                needNewFleet = true;
            }else{
                // Kept as a float so the dev override and the comparison with elapsed days share
                // one type.
                float days = HUNTER_RESPAWN_DELAY; //refill after 30 days
                final long timestamp = Global.getSector().getMemoryWithoutUpdate().getLong("$GammaHunterFleetTimeStamp");

                if(DEV){
                    days = 5;
                    dialog.getTextPanel().addPara("距离上次追杀小队部署已过天数： "+Global.getSector().getClock().getElapsedDaysSince(timestamp));
                }//DEV

                // The key is removed by guardFleetScript.remove when the fleet dies, despawns or
                // times out, which is what lets the cooldown check run again.
                if(!Global.getSector().getMemoryWithoutUpdate().contains("$GammaHunterFleet")){
                    //Check if new ship are needed
                    if(Global.getSector().getClock().getElapsedDaysSince(timestamp)>days) needNewFleet = true;
                }else{
                    //get current left ship
                    CampaignFleetAPI fleet = (CampaignFleetAPI) Global.getSector().getMemoryWithoutUpdate().get("$GammaHunterFleet");
                    if(DEV){
                        dialog.getTextPanel().addPara("追杀小队仍然存活 :"+fleet.getFleetSizeCount());
                    }//DEV
                }
            }

            if(needNewFleet){

                dialog.getTextPanel().addPara("你很佩服你自己 - 你敢于在和伽马敌对的情况下跑到伽马的训练基地上空，并且直接联系了这里的总负责人。\n" + "作为回馈，你的作为成功吸引了大量网络系统的反跟踪，在你手动切断讯息前，你的舰队数据就已经被锁定且成功定位。随着伽马星球上的各个告示牌开始集体播报你的位置信息，你认为对面或许搞的有点过火了。\n" + "\n" + "如果再不跑，这里可要变得热闹起来了。");


                // The fleet is built for the instructor's market and is later placed on that
                // market's primary entity.
                MarketAPI market = person.getMarket();
                // Refreshes the orbiting entity's position so the location read a few lines below
                // is the current one.
                market.getPrimaryEntity().getOrbit().updateLocation();
                float PlayerPts = Global.getSector().getPlayerFleet().getFleetPoints();
                // Combat points scale with the player: 0.75 × player fleet points + 100, so a
                // 200-point player faces a 250-point budget. The other point budgets are zero and
                // the last argument is 1.
                FleetParamsV3 param = new FleetParamsV3(
                        market,
                        "combatMedium",
                        (PlayerPts* 0.75f)+100,
                        0f,0f,0f,0f,0f,1f);
                CampaignFleetAPI fleet = FleetFactoryV3.createFleet(param);
                fleet.setName("伽马追杀小组");
                // The fleet has to be added to the entity's containing location before it is
                // positioned, or it would not exist in that system.
                market.getPrimaryEntity().getContainingLocation().addEntity(fleet);
                fleet.setLocation(market.getPrimaryEntity().getLocation().x, market.getPrimaryEntity().getLocation().y);
                if(DEV){
                    dialog.getTextPanel().addPara("fleetLocation： " + fleet.getLocation());
                    dialog.getTextPanel().addPara("playerLocation： " + Global.getSector().getPlayerFleet().getLocation());
                }

                // These campaign fleet AI memory flags keep the fleet from jumping out and let it
                // keep chasing over long distances.
                fleet.getMemoryWithoutUpdate().set("$cfai_noJump",true);
                fleet.getMemoryWithoutUpdate().set("$cfai_longPursuit",true);



                //listener for remove and let player engage what he want
                guardFleetScript script = new guardFleetScript(fleet, Global.getSector().getPlayerFleet(),market);
                // The script registers itself as a sector listener in its constructor; addScript
                // makes the fleet call its advance each frame.
                fleet.addScript(script);

                //assignMent for keep following, no escape, no orbit if too close.
                fleet.addAssignment(FleetAssignment.INTERCEPT,Global.getSector().getPlayerFleet(),30);


                // Both keys are written only when a fleet spawns, so the cooldown always counts
                // from the latest spawn.
                Global.getSector().getMemoryWithoutUpdate().set("$GammaHunterFleet",fleet);
                Global.getSector().getMemoryWithoutUpdate().set("$GammaHunterFleetTimeStamp",Global.getSector().getClock().getTimestamp());
            }
            return true;
        }

        // The second rule parameter names the portrait to apply to the instructor.
        if(command.equals("ChangeFace")){
            String portrait = params.get(1).getString(memoryMap);
            Gamma_SpecialPersonManager.getInstance().changePortrait(person,portrait);

            return true;
        }

        if (command.equals("leaveOfficerHire")) {
            leave();
            return true;
        }

        // Sets the flag when the player has at least 100 supplies and unsets it otherwise, so a
        // result from an earlier check cannot linger; with 99 supplies the flag is cleared. The
        // trigger is fired afterwards so the rules can read the fresh flag.
        if (command.equals("templateFunc")) {
            final CargoAPI playerCargo = Global.getSector().getPlayerFleet().getCargo();
            if(playerCargo != null && playerCargo.getCommodityQuantity(Commodities.SUPPLIES) >= 100){
                person.getMemoryWithoutUpdate().set("$Gamma_Temp_Supply_Enough",true);
            }else{
                person.getMemoryWithoutUpdate().unset("$Gamma_Temp_Supply_Enough");
            }
            FireBest.fire(ruleId,dialog,memoryMap,"GammaTempFuncSupplyCheck");
            return true;
        }

        // Candidates are ships whose base hull id contains "Gamma_" and that do not yet carry the
        // squad-leader hull mod. An empty pool prints a message and rebuilds the options;
        // otherwise a picker opens and shipPicker handles the result. leave runs right after in
        // both cases, not after the pick.
        if (command.equals("templatePickGamma")) {
            //判断当前舰队有没有满足条件的伽马
            List<FleetMemberAPI> pool = new ArrayList<>();
            for(FleetMemberAPI member : Global.getSector().getPlayerFleet().getFleetData().getMembersListCopy()){
                if(!member.getVariant().hasHullMod("Gamma_Squad_Leader_HullMod") && member.getHullSpec().getBaseHullId().contains("Gamma_") ){
                    pool.add(member);
                }
            }
            //如果没有，那么触发failed条件
            if(pool.isEmpty()){
                dialog.getTextPanel().addPara("舰队中没有满足条件的伽马 - 或者其他类似的可以使用小队系统的成员");
                FireAll.fire(ruleId, dialog, memoryMap, "PopulateOptions");
            }else{
                Gamma_SquadDialog.addShipPicker(pool,dialog,"挑选待训练的新小队队长",false,new shipPicker(dialog,ruleId,memoryMap));
            }
            leave();

            return true;
        }

        // Captured only for commands that reach this point; the branches above return before it.
        entity = dialog.getInteractionTarget();

        originalPlugin = dialog.getPlugin();

        // The type is found by a linear search over the Type keys; an unknown key prints an error
        // but still returns true, so the rule is treated as handled.
        if(command.equals("showOptions")){
            final String type =  params.get(1).getString(memoryMap);
            Type t = null;
            for(Type candidate : Type.values()){
                if(candidate.get(type)){
                    t = candidate;
                    break;
                }
            }
            if(t != null){
                showOptions(t);
                return true;
            }else{
                dialog.getTextPanel().addPara("错误！未知的命令类型 "+type);
                return true;
            }
        }



        return true;
    }






    /**
     * Restoring and then re-saving the visual puts the panel back to its saved state and keeps
     * that state as the target of later restores. The options are cleared, type-specific ones
     * added and the Escape-bound leave option appended, and then this object becomes the dialog
     * plugin so optionSelected gets the clicks.
     */
    public void showOptions(Type type){
        this.dialog.getVisualPanel().restoreSavedVisual();
        this.dialog.getVisualPanel().saveCurrentVisual();

        this.dialog.getOptionPanel().clearOptions();


        if (type == Type.TEST) {
            this.dialog.getOptionPanel().addOption("无视左下角的东西并继续",TestOptionId.INIT);

            //animation init
            Gamma_SpriteRender.getInstance().toggle(true);
            // The sprite renderer is switched on before the animations are made; leave switches it
            // off and clears the animations.
            new Gamma_TestAnim(new BaseGammaAnimationController.GammaAnim("gamma_template_animation", null));
            new Gamma_TestAnim(0.1f,0.2f,new BaseGammaAnimationController.GammaAnim("gamma_template_animation", null));

        }

        this.dialog.getOptionPanel().addOption("还是不了", "commonLeave");
        this.dialog.getOptionPanel().setShortcut("commonLeave", Keyboard.KEY_ESCAPE, false, false, false, true);

        this.dialog.setPlugin(this);
        init(this.dialog);
    }


    /**
     * Carries the dialog, rule id and memory map into the callbacks, which run after execute has
     * already returned.
     */
    private static class shipPicker implements FleetMemberPickerListener {

        final InteractionDialogAPI dialog;
        final String ruleId;
        final Map<String, MemoryAPI> memoryMap;
        private shipPicker(final InteractionDialogAPI dialog, final String ruleId, final Map<String, MemoryAPI> memoryMap) {
            this.dialog = dialog;
            this.ruleId = ruleId;
            this.memoryMap = memoryMap;
        }

        @Override
        public void pickedFleetMembers(final List<FleetMemberAPI> members) {
            //在这里消耗掉资源.
            if(members.isEmpty()){
                // An empty selection is handled the same way as a cancel.
                FireAll.fire(ruleId,dialog,memoryMap,"GammaTempFuncCancelSelect");
            }else{
                // Charges the same 100 supplies that templateFunc checks for, printing the loss
                // line before the cargo changes; the quantity is not read again here.
                AddRemoveCommodity.addCommodityLossText(Commodities.SUPPLIES,100,dialog.getTextPanel());
                final CargoAPI playerCargo = Global.getSector().getPlayerFleet().getCargo();
                playerCargo.removeCommodity(Commodities.SUPPLIES,100);

                //做舰船挂插
                FleetMemberAPI gamma = members.get(0);
                // Only the first picked member is changed, whatever the size of the selection.
                dialog.getTextPanel().addPara("添加队长插件: " + gamma.getShipName());
                // The variant is cloned, marked as a refit variant and given a new unique id so
                // the change applies to this one ship; the hull mod is added as permanent.
                ShipVariantAPI variant = gamma.getVariant().clone();
                variant.setSource(VariantSource.REFIT);
                variant.setHullVariantId(Misc.genUID());
                variant.addPermaMod("Gamma_Squad_Leader_HullMod");
                gamma.setVariant(variant,false,true);

                //刷新选项
                FireAll.fire(ruleId,dialog,memoryMap,"PopulateOptions");
            }
        }

        @Override
        public void cancelledFleetMemberPicking() {
            FireAll.fire(ruleId,dialog,memoryMap,"GammaTempFuncCancelSelect");
        }
    }








    /**
     * Hands the dialog back, turns off sprite drawing and clears its animations, then fires
     * PopulateOptions with a null rule id to rebuild the rule-driven menu.
     */
    public void leave() {
        if (originalPlugin != null) {
            dialog.setPlugin(originalPlugin);
        }
        //animation end
        Gamma_SpriteRender.getInstance().toggle(false);
        Gamma_SpriteRender.clearAnim();
        FireAll.fire(null, dialog, memoryMap, "PopulateOptions");
    }


    /**
     * Required by InteractionDialogPlugin; showOptions calls it and it does nothing.
     */
    public void init(final InteractionDialogAPI dialog) {
    }

    public enum TrainingOptionId {

    }


    public enum HireOptionId {

    }

    /**
     * Option data for the training menu; optionSelected switches on these values, and A1 through
     * A3_2 each rebuild the option list.
     */
    public enum TestOptionId {
        INIT,
        A1,
        A2,
        A2_2,
        A3,
        A3_2,
        A4

    }


    /**
     * Handles every click once showOptions has installed this plugin.
     */
    @Override
    public void optionSelected(final String optionText, final Object optionData) {
        if (optionText != null) {
            // Echoes the chosen option into the text panel when the option has text.
            dialog.addOptionSelectedText(optionData);
        }


        // Dump-memory and dev-menu options are handled before the option panel is cleared, and
        // both return early.
        if (optionData == "DumpMemory.option_dump_memory") {
            new DumpMemory().execute(null, dialog, null, getMemoryMap());
            return;
        }
        if (DevMenuOptions.isDevOption(optionData)) {
            DevMenuOptions.execute(dialog, (String) optionData);
            return;
        }
        final TextPanelAPI text = dialog.getTextPanel();




        // Every branch below rebuilds its own option list; optionData that matches no branch
        // leaves the panel with no options.
        dialog.getOptionPanel().clearOptions();

        // The string ids route back through showOptions, so "testContinue" rebuilds the TEST menu
        // with its INIT entry.
        if ("commonLeave".equals(optionData)) {
            leave();
        } else if ("hireContinue".equals(optionData)) {
            showOptions(Type.NEW_GAMMA);
        } else if ("trainContinue".equals(optionData)) {
            showOptions(Type.TRAIN_GAMMA);
        } else if ("testContinue".equals(optionData)) {
            showOptions(Type.TEST);
        } else if (optionData instanceof TestOptionId) {


            final TestOptionId option = (TestOptionId) optionData;

            // Both flags are worked out again on each click from the current cargo: at least one
            // gamma_core, and at least 5000 credits. With 4999 credits, INIT hides the credit
            // option and the A2_2 branch shows the refusal text.
            boolean Gamma_Temp_Training_GammaCore = false;
            boolean Gamma_Temp_Training_fiveK = false;

            final CargoAPI playerCargo = Global.getSector().getPlayerFleet().getCargo();
            if(playerCargo != null && playerCargo.getCommodityQuantity("gamma_core") >=1) Gamma_Temp_Training_GammaCore = true;
            if(playerCargo != null && playerCargo.getCredits().get() >= 5000) Gamma_Temp_Training_fiveK = true;


            switch (option) {
                case INIT:
                    text.addPara("训练军官非常好办，只要你有对应的资源，训练随时可以开展。\n"+
                            "但请自行留意你的军官上限，多余训练出的伽马将会从列表里溢出来，而你将必须为此进行一些后续的解雇行为。");
                    dialog.getVisualPanel().hideSecondPerson();
                    // A1 is always offered. In INIT, A2 and A2_2 are offered only when affordable,
                    // while A1 offers both without a check, so A2 and A2_2 check again before
                    // offering a purchase.
                    dialog.getOptionPanel().addOption("询问需要准备什么资源", TestOptionId.A1);
                    if(Gamma_Temp_Training_GammaCore) dialog.getOptionPanel().addOption("使用伽马核心训练", TestOptionId.A2);
                    if(Gamma_Temp_Training_fiveK) dialog.getOptionPanel().addOption("使用星币招募", TestOptionId.A2_2);
                    dialog.getOptionPanel().addOption("离开", "testContinue");
                    break;
                case A1:
                    text.addPara("\"很简单，你需要有一颗还未开化的伽马核心 - 是的，我知道伽马官方会查禁人口贩卖 - 但如果没有需要训练的目标，那我很难对着虚空训练。\"\n" +
                            "\n" +
                            "教官顿了顿，你感觉或许除此以外还有一个办法。\n" +
                            "\n" +
                            "\"你可以花 5000星币，随后我帮你去训练场里找一位乐意被你买走的没志气的家伙，质量我不能保证 - 不过考虑到训练一颗新的未开化伽马本身也是在碰运气 - 具体的定夺决定权在你。\"");
                    dialog.getOptionPanel().addOption("使用伽马核心训练", TestOptionId.A2);
                    dialog.getOptionPanel().addOption("使用星币招募", TestOptionId.A2_2);
                    dialog.getOptionPanel().addOption("返回", "testContinue");
                    break;
                case A2:
                    // A3 and A3_2 are offered only from these branches after their check passed;
                    // those cases then take the cost without checking again.
                    if(Gamma_Temp_Training_GammaCore){
                        text.addPara("\"很好，那么只要送来就行，但这个过程是不可逆的，我不会干涉你的决定。\"");
                        dialog.getOptionPanel().addOption("伽马核心 -> 军官", TestOptionId.A3);
                        dialog.getOptionPanel().addOption("保留伽马核心", "testContinue");
                    }else{
                        text.addPara("\"这一切的前提是你要有至少一颗未开化的 - 也就是你们称作货物状态的 - 伽马核心。\"");
                        dialog.getOptionPanel().addOption("返回", "testContinue");
                    }
                    break;
                case A2_2:
                    if(Gamma_Temp_Training_fiveK){
                        text.addPara("\"那么我就等待你的付款了，星币到账后我就立刻转账到调剂部，你的新伙计应该很快就能和你见面。\"");
                        dialog.getOptionPanel().addOption("5000星币 -> 军官", TestOptionId.A3_2);
                        dialog.getOptionPanel().addOption("保留星币", "testContinue");
                    }else{
                        text.addPara("\"...我还以为你这样的星际自由舰长应该能掏的出来这么多，看来你的日子也不好过 - 但如果不到这个基准，几乎没人会乐意跑出去玩命的。\"");
                        dialog.getOptionPanel().addOption("返回", "testContinue");
                    }
                    break;
                case A3:
                    AddRemoveCommodity.addCommodityLossText("gamma_core",1,dialog.getTextPanel());
                    // Exactly one core is removed, matching the loss line printed just above.
                    playerCargo.removeCommodity("gamma_core",1);
                    text.addPara("————=—伽马军官交付—=————");

                    // A random officer template produces the new person, who is shown as the
                    // second person and added to the fleet's officers; choosing INIT again hides
                    // that person.
                    final Gamma_Instructor.GammaOfficerData officerData = Gamma_Instructor.pickRandomOfficer();
                    final PersonAPI newGammaOfficer =  officerData.creatPerson();
                    dialog.getVisualPanel().showSecondPerson(newGammaOfficer);
                    text.addPara(officerData.getText());


                    Global.getSector().getPlayerFleet().getFleetData().addOfficer(newGammaOfficer);
                    // "Continue training" returns to INIT, so the purchase can be repeated while
                    // resources last.
                    dialog.getOptionPanel().addOption("继续训练", TestOptionId.INIT);
                    dialog.getOptionPanel().addOption("离开", "testContinue");
                    break;
                case A3_2:
                    AddRemoveCommodity.addCreditsLossText(5000,dialog.getTextPanel());
                    // The credit path mirrors the core path, taking 5000 credits in place of one
                    // core.
                    playerCargo.getCredits().subtract(5000);
                    text.addPara("————=—伽马军官交付—=————");
                    final Gamma_Instructor.GammaOfficerData officerData2 = Gamma_Instructor.pickRandomOfficer();
                    final PersonAPI newGammaOfficer2 =  officerData2.creatPerson();
                    dialog.getVisualPanel().showSecondPerson(newGammaOfficer2);
                    text.addPara(officerData2.getText());

                    Global.getSector().getPlayerFleet().getFleetData().addOfficer(newGammaOfficer2);
                    dialog.getOptionPanel().addOption("继续训练", TestOptionId.INIT);
                    dialog.getOptionPanel().addOption("离开", "testContinue");
                    break;
            }

        }

    }


    /**
     * The remaining interface methods have no behaviour here, and getContext returns null.
     */
    @Override
    public void optionMousedOver(String optionText, Object optionData) {

    }

    @Override
    public void advance(float amount) {

    }

    @Override
    public void backFromEngagement(EngagementResultAPI battleResult) {

    }

    @Override
    public Object getContext() {
        return null;
    }

    /**
     * Used by the dump-memory branch, which runs DumpMemory on the map saved in execute.
     */
    public Map<String, MemoryAPI> getMemoryMap() {
        return memoryMap;
    }

    /**
     * Steers the hunter fleet each frame: it chases while the player is in the same star system,
     * moves to close the gap when the player is far off, and goes home to despawn after heavy
     * losses, when the player leaves, or after 100 days. engage records whether the fleet is
     * hunting, and goTo whether it has switched to direct movement.
     */
    private static class guardFleetScript implements EveryFrameScript, FleetEventListener {
        final CampaignFleetAPI fleet;
        final CampaignFleetAPI player;
        final MarketAPI source;
        boolean engage = false;
        /**
         * Fleet size at spawn, kept as the baseline for the retreat threshold.
         */
        final int size;
        final long timestamp;

        public guardFleetScript(CampaignFleetAPI fleet, CampaignFleetAPI player,MarketAPI source) {
            this.fleet = fleet;
            this.player = player;
            this.source = source;
            // Starts true because the creator has already given the fleet an INTERCEPT assignment.
            engage = true;
            //for monitorSize later
            size = fleet.getFleetSizeCount();
            timestamp = Global.getSector().getClock().getTimestamp();
            // Registered as a listener so that a despawn clears the memory key through
            // reportFleetDespawnedToListener.
            Global.getSector().getListenerManager().addListener(this);
        }

        boolean done = false;

        @Override
        public boolean isDone() {
            return done;
        }

        @Override
        public boolean runWhilePaused() {
            // Campaign time is frozen while paused, so there is nothing to steer then.
            return false;
        }

        boolean goTo = false;

        @Override
        public void advance(float amount) {
            // Once done, the script does nothing more.
            if(done) return;

            // A missing, despawning or dead fleet clears the key and ends the script.
            if (fleet == null || fleet.isDespawning() || !fleet.isAlive()) {
                remove();
                done = true;
                return;
            }

            // After 100 days the fleet is despawned and the key cleared, whatever it is doing.
            if(Global.getSector().getClock().getElapsedDaysSince(timestamp) > 100){
                remove();
                fleet.despawn();
                done = true;
                return;
            }
            //if it lose its size
            if(fleet.getFleetSizeCount() < size * 0.5){
                //just go back to source.
                done = true;
                // Retreats when fewer than half the ships remain: with 10 at spawn, 4 ships
                // triggers it and 5 does not. remove is not called here; the key is cleared by the
                // despawn listener when the fleet reaches its source and despawns.
                engage = false;
                fleet.clearAssignments();
                fleet.addAssignment(FleetAssignment.GO_TO_LOCATION_AND_DESPAWN,source.getPrimaryEntity(),100);
                return;
            }

            // A player in hyperspace sends the fleet home once. The script stays active, so if the
            // player returns to the fleet's system before it despawns, the hunt resumes.
            if(player.isInHyperspace()){
                //player escaped into hyperspace: give up and return to source.
                if(engage) {
                    engage = false;
                    fleet.clearAssignments();
                    fleet.addAssignment(FleetAssignment.GO_TO_LOCATION_AND_DESPAWN,source.getPrimaryEntity(),100);
                }
            }else if(player.getStarSystem() == fleet.getStarSystem()){
                // In the same system the fleet re-engages if needed. Beyond twice its sensor
                // strength (for example 600 units at strength 300) it switches to GO_TO_LOCATION,
                // and once back inside that range it returns to INTERCEPT; goTo keeps each switch
                // from being reissued every frame.
                if(!engage) {
                    engage = true;
                    fleet.clearAssignments();
                    fleet.addAssignment(FleetAssignment.INTERCEPT, player, 30);
                }else if(Misc.getDistance(fleet.getLocation(),player.getLocation()) > (fleet.getSensorStrength()*2)){
                    //if player too far away, move toward them
                    if(!goTo) {
                        fleet.clearAssignments();
                        fleet.addAssignment(FleetAssignment.GO_TO_LOCATION, player, 30);
                        goTo = true;
                    }
                }else{
                    if(goTo){
                        fleet.clearAssignments();
                        fleet.addAssignment(FleetAssignment.INTERCEPT,player,30);
                        goTo = false;
                    }
                }

            }else{
                // A player in another star system also sends the fleet home, issued only once
                // through the engage flag.
                if(engage){
                    engage = false;
                    fleet.clearAssignments();
                    fleet.addAssignment(FleetAssignment.GO_TO_LOCATION_AND_DESPAWN,source.getPrimaryEntity(),100);
                }
            }
        }

        /**
         * Clears the sector key and deregisters the listener; it does not set done, and the
         * callers do that.
         */
        private void remove(){
            Global.getSector().getMemoryWithoutUpdate().unset("$GammaHunterFleet");
            Global.getSector().getListenerManager().removeListener(this);
        }


        /**
         * Called for every despawning fleet, so it acts only when the fleet is this script's own;
         * with a null fleet reference it removes anyway.
         */
        @Override
        public void reportFleetDespawnedToListener(CampaignFleetAPI fleet, CampaignEventListener.FleetDespawnReason reason, Object param) {
            if (this.fleet != null) {
                if (this.fleet == fleet) {
                    remove();
                }
            } else {
                remove();
            }
        }

        /**
         * Battles need no handling; losses are caught by the size check in advance.
         */
        @Override
        public void reportBattleOccurred(CampaignFleetAPI fleet, CampaignFleetAPI primaryWinner, BattleAPI battle) {
        }
    }


}
