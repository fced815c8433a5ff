package com.obbevel.pool.billiards.mabstudio;

/**
 * Inherits all behavior from DoodleGame, whose pause listener checks for this exact type.
 */
public class MainActivity extends DoodleGame {

}
