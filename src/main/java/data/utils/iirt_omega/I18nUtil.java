/*
 * Static helpers that read localized text from game settings categories, do small Vector2f
 * arithmetic that returns new vectors, and queue visual effects. CustomRippleDistortion and
 * easyRippleOut configure a RippleDistortion and hand it to DistortionShader.
 * easyAntiColorBattlespace mutates the caller's sprite and passes it to MagicRenderPlugin. The
 * only state shared between calls is the zero vector nv, which easyRippleOut uses as a fallback
 * velocity.
 */
package data.utils.iirt_omega;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineLayers;
import com.fs.starfarer.api.graphics.SpriteAPI;

import data.scripts.plugins.MagicRenderPlugin;

import java.awt.Color;

import org.dark.shaders.distortion.DistortionShader;
import org.dark.shaders.distortion.RippleDistortion;
import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.util.vector.Vector2f;

public class I18nUtil {
    private static final String CATE_SHIP_SYSTEM = "shipSystem";
    private static final String CATE_STAR_SYSTEMS = "starSystems";
    private static final String CATE_HULL_MOD = "hullMod";

    /**
     * Each G_txt_ helper looks up id in one fixed settings category, while getString below takes
     * the category from the caller.
     */
    public static String G_txt_Common(String id) {
        return Global.getSettings().getString("Gamma_Common", id);
    }
    public static String G_txt_Boundor(String id) {
        return Global.getSettings().getString("Gamma_Boundor", id);
    }
    public static String G_txt_Empire(String id) {
        return Global.getSettings().getString("Gamma_Empire", id);
    }
    public static String G_txt_ALG(String id) {
        return Global.getSettings().getString("Gamma_ALG", id);
    }

    public static String G_txt_Special(String id) {
        return Global.getSettings().getString("Gamma_Special", id);
    }

    public static String getString(String category, String id) {
        return Global.getSettings().getString(category, id);
    }
    /**
     * 向量快速加法
     */
    public static Vector2f CustomVector2DADD(Vector2f Vector2fA, Vector2f Vector2fB) {
        // Builds a fresh vector, so neither input is changed; for example, (1,2) plus (3,4) gives
        // (4,6).
        return new Vector2f(Vector2fA.x + Vector2fB.x,
                Vector2fA.y + Vector2fB.y);
    }
    /**
     * 向量快速函数
     */
    public static Vector2f CustomDirectionalVector2D(float Size, float Angle) {
        // Starts from a vector of length Size pointing along +y and turns it with
        // VectorUtils.rotate; Size 10 at angle 0 stays (0,10), and at 90 degrees it becomes
        // (-10,0).
        Vector2f AnsRo = new Vector2f(0, Size);
        AnsRo = VectorUtils.rotate(AnsRo, Angle);
        // Wrapping the rotated vector in a new Vector2f hands back a separate object from the one
        // passed to rotate.
        return new Vector2f(AnsRo);
    }
    /**
     * 向量快速函数
     */
    public static Vector2f CustomVectorSubtraction(Vector2f Vector2fA, Vector2f Vector2fB) {
        // Component-wise A minus B, returned as a new vector; for example, (5,5) minus (2,3) gives
        // (3,2).
        return new Vector2f(Vector2fA.x - Vector2fB.x,
                Vector2fA.y - Vector2fB.y);
    }
    /**
     * 向量快速函数
     */
    public static Vector2f CustomVectorDivision(Vector2f Vector2fA, float DivisionSize) {
        // Both components are divided by the same float, so a DivisionSize of 0 yields infinite or
        // NaN components under float rules instead of an exception.
        return new Vector2f(Vector2fA.x / DivisionSize,
                Vector2fA.y / DivisionSize);
    }

    /**
     * @param loc           螺旋中心坐标
     * @param vel           螺旋速度
     * @param size          螺旋大小
     * @param intensity     强度，影响亮度
     * @param flip          倒转前两位，发出的螺旋曲线会向内，以中心为最高点开始向外移动。
     * @param angle         设置螺旋（弧度）的中心。
     * @param arc           整个螺旋的旋转弧度
     * @param edgeSmooth    螺旋平滑衰减的弧度，会有一个渐变？
     * @param fadeIn        淡入的螺旋时间
     * @param last          螺旋的持续时间
     * @param fadeOut       淡出的螺旋时间
     * @param growthTime    螺旋的增长的时间
     * @param shrinkTime    螺旋的缩小的时间
     */
    public static void CustomRippleDistortion(Vector2f loc, Vector2f vel, float size, float intensity, boolean flip, float angle, float arc, float edgeSmooth, float fadeIn, float last, float fadeOut, float growthTime, float shrinkTime) {
        RippleDistortion ripple = new RippleDistortion(loc, vel);

        ripple.setIntensity(intensity);
        ripple.setSize(size);//设置圆环大小

        // The arc is centred on angle; for example, angle 90 with arc 60 sets the range from 60 to
        // 120.
        ripple.setArc(angle - arc / 2, angle + arc / 2);//螺旋旋转角度

        // Here and in the fade and size steps below, a value of 0 skips the setter and leaves that
        // option at the RippleDistortion default.
        if (edgeSmooth != 0) ripple.setArcAttenuationWidth(edgeSmooth);//边缘模糊？

        ripple.flip(flip);//倒转前两位，发出的螺旋曲线会向内，以中心为最高点开始向外移动。

        if (fadeIn != 0) ripple.fadeInIntensity(fadeIn);//螺旋渐入

        ripple.setLifetime(last);//螺旋的持续时间

        if (fadeOut != 0) ripple.setAutoFadeIntensityTime(fadeOut);//螺旋渐出

        if (growthTime != 0) ripple.fadeInSize(growthTime);//螺旋展开

        if (shrinkTime != 0) ripple.setAutoFadeSizeTime(shrinkTime);//螺旋收缩
        // The frame rate is 60 divided by the total lifetime; for example, fadeIn 0.5, last 1 and
        // fadeOut 0.5 give 1/2*60 = 30.
        ripple.setFrameRate(1/(fadeIn+last+fadeOut)*60);
        DistortionShader.addDistortion(ripple);
    }


    /**
     * An intensity of -1 means "derive it" as size/3, so size 90 gives intensity 30. A null
     * velocity is replaced by the shared zero vector nv. One fadesize value drives both the size
     * fade-in and the intensity fade-out.
     */
    public static void easyRippleOut(Vector2f location, Vector2f velocity, float size, float intensity, float fadesize, float frameRate){
        if(intensity == -1){
            intensity = size/3;
        }
        if(velocity == null){
            velocity = nv;
        }
        RippleDistortion ripple = new RippleDistortion(location, velocity);
        ripple.setSize(size);
        ripple.setIntensity(intensity);
        ripple.setFrameRate(frameRate);
        ripple.fadeInSize(fadesize);
        ripple.fadeOutIntensity(fadesize);
        DistortionShader.addDistortion(ripple);
    }
    /**
     * Single zero vector given to every ripple whose caller passed a null velocity.
     */
    public static final Vector2f nv = new Vector2f();
    Color Test = new Color(193, 198, 116, 255);

    /**
     * @param sprite    渲染的图片
     * @param loc       渲染的位置
     * @param vel       渲染的速度
     * @param size      图片的大小
     * @param growth    图片的缩放
     * @param angle     图片角度
     * @param spin      图片转动角速度
     * @param color     图片的颜色
     * @param antiColor 图片正常与透视的反转绘制
     * @param fadein    渐入的时间
     * @param full      原图绘制最强的时间
     * @param fadeout   渐出的时间
     */
    public static void easyAntiColorBattlespace(SpriteAPI sprite, Vector2f loc, Vector2f vel, Vector2f size, Vector2f growth, float angle, float spin, Color color, boolean antiColor, float fadein, float full, float fadeout) {

        // These setters change the caller's SpriteAPI object itself, so the size, angle, colour
        // and any blend mode stay on it after the call.
        sprite.setSize(size.x, size.y);
        sprite.setAngle(angle);
        sprite.setColor(color);
        if (antiColor) {
            // 775 and 769 are the OpenGL constants GL_ONE_MINUS_DST_COLOR and GL_ONE_MINUS_SRC_COLOR,
            // which invert what lies beneath the sprite's bright parts.
            sprite.setBlendFunc(775, 769);// 混合参数1为源因子，参数2为目标因子
        }

        // loc and vel are copied before being handed over, but growth is passed as the caller's
        // own object. The three times are running totals; for example, fadein 0.2, full 1 and
        // fadeout 0.3 become 0.2, 1.2 and 1.5.
        MagicRenderPlugin.addBattlespace(
                sprite,
                new Vector2f(loc),
                new Vector2f(vel),
                growth,
                spin,
                0f, 0f,
                null,
                0f, 0f,
                null,
                fadein, fadein + full, fadein + full + fadeout,
                CombatEngineLayers.BELOW_INDICATORS_LAYER);
    }
}
