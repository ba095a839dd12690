package com.welberix.trex;

public enum GameState {

		waitStateTransition,

		// Initial states
		initial,

		// Start game
		waitingForGameStart,
		gameStart,

		// Restart game
		gameRestart,
		waitingForGameRestart,

		// Level playing session
		waitingForSessionStart,
		sessionStart,  // Before the game is started
		play,          // Once the game is started
		sessionOver,   // After game logic is over

		gameOver,

		playerDead,

		watchingRewardVideo,

		/**
		 * Set when a reward video closes after the reward was granted; otherwise sessionOver
		 * follows.
		 */
		revive,

		waitingGameOverScreen


    }
