package com.fs.starfarer.api.loading;

/** Stand-in for the game's variant origins. */
public enum VariantSource { REFIT }
