package com.fs.starfarer.api.ui;

/** Stand-in for the game's text alignment. */
public enum Alignment { MID }
