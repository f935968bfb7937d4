package com.fs.starfarer.api.campaign;

/** Stand-in for the game's campaign event listener: only why a fleet despawned. */
public interface CampaignEventListener {
	enum FleetDespawnReason { REACHED_DESTINATION, OTHER }
}
