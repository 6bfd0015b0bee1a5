/*
 * Playback stages; VideoPrepareHandler waits while the state is not PLAYER_IDLE and sets
 * PLAYER_PREPARING on start.
 */
package com.selveto.cartoon.ui;

enum PlayerState {
    PLAYER_IDLE, PLAYER_PREPARING, PLAYER_PREPARED
}
