/*
 * Runs one screen of an endless runner. Each rendered frame advances one fixed 1/60 s step. During
 * play, that step moves the player, ground, clouds, cacti and birds and tests the player's
 * hitboxes against each obstacle. Outside play, it passes the current GameState to a handler that
 * resets, revives, delays or ends the run. Cacti, birds and clouds are taken from pools, kept in
 * arrays while on screen, and returned to their pool by render once they report inactive. The
 * score drives a speed-up at each 100 points and a day/night colour blend that render applies a
 * little each frame. show() must run before the first frame, because it builds the camera,
 * sprites, player and input chain that the other methods use.
 */
package com.welberix.trex.gameplay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.welberix.trex.Bounds;
import com.welberix.trex.GameConstants;
import com.welberix.trex.GameState;
import com.welberix.trex.TrexGame;
import com.welberix.trex.obstacles.Bird;
import com.welberix.trex.obstacles.BirdPool;
import com.welberix.trex.obstacles.Cactus;
import com.welberix.trex.obstacles.Cactus.CactusType;
import com.welberix.trex.obstacles.CactusPool;
import com.welberix.trex.obstacles.Cloud;
import com.welberix.trex.obstacles.CloudPool;
import com.welberix.trex.obstacles.Ground;
import com.welberix.trex.player.Trex;
import com.welberix.trex.player.Trex.PlayerState;
import com.welberix.trex.player.TrexInputHandler;
import com.welberix.trex.services.Collisions;

import java.util.Random;

/**
 * As a libGDX Screen it relies on show() before render() and on dispose() at the end. resize,
 * pause, resume and hide do nothing here.
 */
public class GamePlayScreen implements Screen {

	private Trex dinosaur;

	private OrthographicCamera camera;
	private FitViewport viewport;
	private Sprite background;
	private Menu hud;

	private ScoreHud scoreDisplay;

	/**
	 * Fractional run score. It gains 8 per second of fixed-step time and is truncated to int for
	 * the display, the records and the leaderboard.
	 */
	private float score;

	private Sprite[] cactusFrames;
	private Sprite[] groundFrames;

	private final String tag = "GamePlayScreen";
	private ShapeRenderer shapeRenderer = new ShapeRenderer();

	/**
	 * Seconds left before nextState takes over while the state is waitStateTransition.
	 * setStateAfterDelay sets it.
	 */
	private float stateTimer = 0f;
	/**
	 * Sum of fixed frame steps rather than wall-clock time. Spawn timing and the draw animations
	 * read it.
	 */
	private float elapsedTime = 0f;
	/**
	 * Score gained since the last day/night switch began. It is reset to 0 whenever a transition
	 * starts.
	 */
	private float dayNightTimer = 0f;
	/**
	 * Velocity pushed to ground, cacti and birds. It starts at 14 on each start or restart and
	 * grows at each 100-point milestone.
	 */
	private float runningSpeed = 0f;
	private GameState state, nextState;

	/**
	 * The two ground rows are paired by index. They must hold the same number of tiles (five after
	 * spawning), because updateRunningSpeed and render index one row by the other's size.
	 */
	private Array<Ground> groundSprites = new Array<Ground>();
	private Array<Ground> groundTextures = new Array<Ground>();
	private Array<Cloud> clouds = new Array<Cloud>();
	private Array<Cactus> obstacles = new Array<Cactus>();
	private Array<Bird> birds = new Array<Bird>();

	private boolean isDay = true;
	/**
	 * While true, render blends the colours toward the opposite of isDay each frame, and it clears
	 * this flag when the blend arrives.
	 */
	private boolean isTransitioning = false;
	
	private Color dayBackgroundColor = Color.valueOf("f7f7f7");
	private Color dayGroundColor = Color.valueOf("535353");
	private Color cloudColor = Color.valueOf("888888");
	private Color nightBackgroundColor = Color.BLACK;
	private Color nightGroundColor = Color.valueOf("acacac");
	/**
	 * Working copies of the day colours. render lerps them in place, so they must never alias the
	 * day or night constants.
	 */
	private Color backgroundColor = dayBackgroundColor.cpy();
	private Color groundColor = dayGroundColor.cpy();

	private Random random = new Random(System.currentTimeMillis());

	/**
	 * Spawn bookkeeping in elapsedTime seconds. The three tuning values are reset on start and
	 * restart, and the spacing pair changes once the score passes 4000.
	 */
	private float lastCloudTime = 0f;
	private float lastObstacleTime = 0f;
	private float obstacleRandomRange = 10f;
	private float obstacleSpacing = 0.08f;
	private float spacingMultiplier = 4f;
	private boolean inGap = false;

	// 60 FPS
	private float frameDelta = 0.016666668f;

	private TrexGame game;

	/**
	 * Pooled objects are reused. Anything removed from its array must be freed back to its own
	 * pool.
	 */
	private final Pool<Cloud> cloudPool;
	private final Pool<Cactus> obstaclePool;
	private final Pool<Bird> birdPool;

	/**
	 * Only builds the pools and the initial state. The rendering resources and the player wait for
	 * show().
	 */
	public GamePlayScreen(TrexGame game) {

		this.game = game;

		cloudPool = new CloudPool(0, 7, game.loader);
		obstaclePool = new CactusPool(0, 15);
		birdPool = new BirdPool(game.loader, 0, 10);

		setState(GameState.initial);
	}

	/**
	 * Spins on the calling thread until mils milliseconds have passed by the system clock. With
	 * mils of zero or less it returns at once.
	 */
	private void busyWait(long mils) {

		long t0 = System.currentTimeMillis();
		long elapsed = 0;
		while (elapsed < mils) {
			elapsed = System.currentTimeMillis() - t0;
		}

	}

	/**
	 * Pushes one tint to the score text, the background and every live entity, so that a mid-blend
	 * colour reaches them all in the same frame.
	 */
	private void applyColors(Color groundColor, Color backgroundColor) {
		scoreDisplay.setColor(groundColor);
		background.setColor(backgroundColor);

		dinosaur.setTint(groundColor);

		for (Ground g : groundSprites)
			g.setTint(groundColor);

		for (Ground g : groundTextures)
			g.setTint(groundColor);

		for (Cactus o : obstacles)
			o.setTint(groundColor);

		for (Bird b : birds)
			b.setTint(groundColor);
	}

	private void onObstacleHit(Cactus obstacle) {

		onPlayerDeath();
	}

	/**
	 * Counts down by the fixed step. With a 1.0 delay, the timer goes below zero after about 60
	 * frames, and only then does nextState take over.
	 */
	private void updateWaitState(float delta) {
		stateTimer -= delta;
		if (stateTimer < 0) {
			setState(nextState);
		}
	}

	/**
	 * One fixed step. In play it spawns, moves and collision-tests everything and then adds score.
	 * In any other state it only runs that state's handler.
	 */
	private void updateGame(float delta) {

		if (GameState.play == state) {
			spawnCloud();
			spawnObstacle();

			dinosaur.update(delta);

			float toX;
			// Ground tiles are recycled rather than re-created. A tile that is fully off screen
			// jumps ahead by its half width plus 36; with a half width of 4, a tile at x = -16
			// moves to x = 24.
			for (Ground g : groundSprites) {
				g.update(delta);
				if (Collisions.isFullyOffScreen(g.getPosX(), g.getHalfWidth())) {
					toX = g.getPosX() + g.getHalfWidth() + 16.0f + 20.0f;
					g.setPosX(toX);
					// Gives a 20% chance of one of the three variant frames (indices 1 to 3), and
					// otherwise the plain frame 0. The tint is reapplied because the sprite
					// changed.
					if (random.nextInt(100) < 20) {
						g.setSprite(groundFrames[random.nextInt(3) + 1]);
					} else {
						g.setSprite(groundFrames[0]);
					}

					g.setTint(groundColor);
				}
			}

			// The texture row is only repositioned; its image never changes.
			for (Ground g : groundTextures) {
				g.update(delta);
				if (Collisions.isFullyOffScreen(g.getPosX(), g.getHalfWidth())) {
					toX = g.getPosX() + g.getHalfWidth() + 16.0f + 20.0f;
					g.setPosX(toX);
				}
			}

			for (Cloud c : clouds) {
				c.update(delta);
			}

			// Each cactus is tested against every player hitbox, and a hit does not stop the
			// loops, so several hits can occur in one frame.
			for (Cactus o : obstacles) {
				o.update(delta);

				for (Bounds r1 : dinosaur.getHitboxes()) {
					// check for intersection with our trex
					float dx = dinosaur.getPosX() + r1.left - (o.getPosX() + o.getHitbox().left);
					if (dx < 0)
						dx = -dx;
					float dy = dinosaur.getPosY() + r1.top - (o.getPosY() + o.getHitbox().top);
					if (dy < 0)
						dy = -dy;

					if (dx <= r1.right + o.getHitbox().right && dy <= r1.bottom + o.getHitbox().bottom) {
						onObstacleHit(o);
					}
				}
			}

			// check for collisions
			for (Bird b : birds) {
				b.update(delta);
				// Birds can carry several hitboxes, so every player box is tested against every
				// bird box with the same per-axis test used for cacti.
				for (Bounds r1 : dinosaur.getHitboxes()) {
					for (Bounds birdRect : b.getHitboxes()) {
						float dx = dinosaur.getPosX() + r1.left - (b.getPosX() + birdRect.left);
						if (dx < 0)
							dx = -dx;
						float dy = dinosaur.getPosY() + r1.top - (b.getPosY() + birdRect.top);
						if (dy < 0)
							dy = -dy;

						// check for intersection with our trex
						if (dx <= r1.right + birdRect.right && dy <= r1.bottom + birdRect.bottom) {
							onPlayerDeath();
						}
					}
				}
			}

			// Score is only added while the state is still play; a death earlier in this step
			// leaves onPlayerDeath returning early for any later hits.
			updateScore(delta);

		} else {

			// Handlers for one-shot states each change the state, so they run once. Waiting states
			// fall through to default and idle until input or a callback moves them on.
			switch (state) {
				case sessionOver : onSessionOver(); break;
				case gameOver : onGameOver(); break;
				case gameRestart: onGameRestart(); break;
				case gameStart: onGameStart(); break;
				case revive: onRevive(); break;
				case sessionStart: onSessionStart(); break;
				case waitStateTransition: updateWaitState(delta); break;
				default:
					break;
			}
		}
	}

	/**
	 * The fixed step of about 0.01667 s makes frameScore about 0.1333. That gives 8 points per
	 * second.
	 */
	private void updateScore(float delta) {
		// SCORE display
		float frameScore = 8f * delta;
		score += frameScore;
		dayNightTimer += frameScore;
		scoreDisplay.setScore((int) score);

		// A milestone fires in the frame where score first passes a multiple of 100, because score
		// % 100 is then below one step's gain. Multiples from 100 to 3500 play a sound, blink the
		// score and raise the speed; 3600 and beyond never do.
		if (score > 50 && score < 3510 && score % 100 <= frameScore) {
			game.sounds.playScore();
			scoreDisplay.blinkScore();

			updateRunningSpeed(delta);
		}

		// Day lasts until dayNightTimer reaches about 500 and night until about 300. The timer
		// restarts at 0 when each transition begins, so the blend runs while the next count goes
		// on.
		if (dayNightTimer > 100) {
			if (isDay && dayNightTimer % 500 <= frameScore) {
				dayNightTimer = 0;

				startNightTransition();

			} else if (!isDay && dayNightTimer % 300 <= frameScore) {
				dayNightTimer = 0;
				startDayTransition();
			}
		}

	}

	/**
	 * Raises speed by the platform's increment and applies it to everything already moving. New
	 * obstacles read runningSpeed when they spawn.
	 */
	private void updateRunningSpeed(float delta) {
		Gdx.app.log(tag, "updateRunningSpeed :" + runningSpeed + " -> " + runningSpeed + "1");

		runningSpeed += game.platform.getSpeedIncrement();

		// Uses groundSprites.size for both rows, which relies on both rows having equal length.
		for (int i = 0; i < groundSprites.size; i++) {
			Ground g1 = groundSprites.get(i);
			g1.setVelocityX(runningSpeed);

			g1 = groundTextures.get(i);
			g1.setVelocityX(runningSpeed);
		}

		for (Cactus o : obstacles) {
			o.setVelocityX(runningSpeed);
		}

		for (Bird b : birds) {
			b.setVelocityX(runningSpeed);
		}
	}

	/**
	 * Full reset for the first session. It restores day colours, the idle player, fresh ground,
	 * emptied obstacle lists, the base speed and the spacing values. It then hides the score and
	 * shows the main menu while waiting for a session start.
	 */
	private void onGameStart() {
		Gdx.app.log(tag, "onGameStart");

		dayNightTimer = 0;
		backgroundColor = dayBackgroundColor.cpy();
		groundColor = dayGroundColor.cpy();
		isDay = true;
		isTransitioning = false;
		scoreDisplay.setColor(groundColor);
		background.setColor(backgroundColor);

		dinosaur.setPosition(-12.5f, -2.4f + 0f);
		dinosaur.setState(PlayerState.idle);
		dinosaur.setTint(groundColor);
		dinosaur.setSpeed(game.platform.getTrexSpeed());

		spawnInitialGroundSprites();
		spawnInitialGroundTextures();

		// Walks backward so that removeIndex does not shift entries that have not been visited
		// yet, and each removed object goes back to its pool.
		for (int i = obstacles.size - 1; i >= 0; i--) {
			Cactus obstacle = obstacles.get(i);
			obstacles.removeIndex(i);
			obstaclePool.free(obstacle);
		}
		for (int i = birds.size - 1; i >= 0; i--) {
			Bird bird = birds.get(i);
			birds.removeIndex(i);
			birdPool.free(bird);
		}

		runningSpeed = 14f;
		score = 0f;
		obstacleRandomRange = 10f;
		obstacleSpacing = 0.08f;
		spacingMultiplier = 4f;

		scoreDisplay.setScore(0);
		scoreDisplay.setHiScore(game.scores.getHiScore());
		scoreDisplay.setVisible(false);

		hud.showMain();
		game.ads.setRewardUsed(false);
		game.ads.setHighScoreRewardUsed(false);

		setState(GameState.waitingForSessionStart);
	}

	/**
	 * The same reset as onGameStart, but it leaves the HUD as it is and moves straight to
	 * sessionStart instead of waiting on the main menu.
	 */
	private void onGameRestart() {

		dayNightTimer = 0;
		backgroundColor = dayBackgroundColor.cpy();
		groundColor = dayGroundColor.cpy();
		isDay = true;
		isTransitioning = false;
		scoreDisplay.setColor(groundColor);
		background.setColor(backgroundColor);
		
		dinosaur.setPosition(-12.5f, -2.4f + 0f);
		dinosaur.setState(PlayerState.idle);
		dinosaur.setTint(groundColor);
		dinosaur.setSpeed(game.platform.getTrexSpeed());

		spawnInitialGroundSprites();
		spawnInitialGroundTextures();
		
		for (int i = obstacles.size - 1; i >= 0; i--) {
			Cactus obstacle = obstacles.get(i);
			obstacles.removeIndex(i);
			obstaclePool.free(obstacle);
		}
		for (int i = birds.size - 1; i >= 0; i--) {
			Bird bird = birds.get(i);
			birds.removeIndex(i);
			birdPool.free(bird);
		}

		runningSpeed = 14f;
		obstacleRandomRange = 10f;
		obstacleSpacing = 0.08f;
		spacingMultiplier = 4f;

		
		score = 0;
		scoreDisplay.setScore(0);
		scoreDisplay.setHiScore(game.scores.getHiScore());
		
		game.ads.setRewardUsed(false);
		game.ads.setHighScoreRewardUsed(false);
		
		setState(GameState.sessionStart);
	}

	/**
	 * Runs once per death. It stops the player, saves the score and submits it if game services
	 * are signed in, starts returning to day if it is night, and moves to waitingForGameRestart
	 * before the score menu appears.
	 */
	private void onGameOver() {
		dinosaur.setVelocityY(0f);
		dinosaur.setState(Trex.PlayerState.dead);

		scoreDisplay.setVisible(false);

		game.scores.recordScore((int) score);

		if (game.platform.getGameServices().isSignedIn()) {
			game.platform.getGameServices().getLeaderboards().submitScore((int) score);
		}

		if (!isDay) {
			startDayTransition();
		}

		setState(GameState.waitingForGameRestart);

		// When an interstitial is due, this blocks the render thread for 500 ms before showing it.
		if (game.ads.shouldShowInterstitial()) {
			busyWait(500); // unceremoniously busy wait
			game.platform.getGameServices().getAds().showInterstitialAd();
		}

		hud.showScore((int) score, game.scores.getHiScore());
	}

	/**
	 * Polled every frame while in sessionStart. Nothing changes until the platform reports ready,
	 * then play begins one second later.
	 */
	private void onSessionStart() {
		if (game.platform.isReady()) {
			game.scores.logStats();

			scoreDisplay.setVisible(true);
			hud.hideAll();
			dinosaur.setRepeatJump(true);
			dinosaur.setState(Trex.PlayerState.running);

			setStateAfterDelay(GameState.play, 1.0f);

			game.sounds.playStart();
		}
	}

	/**
	 * The state changes before the menu is shown, so later frames do not call this again. When the
	 * menu runs the action, it moves the game to gameOver, and returning true marks the action as
	 * finished.
	 */
	private void onSessionOver() {

		setState(GameState.waitingGameOverScreen);
		hud.showGameOver(new Action() {

			@Override
			public boolean act(float t) {
				setState(GameState.gameOver);
				return true;
			}
		});
	}

	/**
	 * Stops the run sounds and marks the player dead, then decides between a continue offer and
	 * the end of the session.
	 */
	private void onPlayerDeath() {
		// A frame may find several overlaps; only the first one ends the run.
		if (state != GameState.play) return;
		game.sounds.playDie();
		game.sounds.stopRun();

		dinosaur.setState(PlayerState.dead);
		offerRewardOrEnd();
	}

	/**
	 * A continue is offered for scores of at least 200 when a reward is ready and either the
	 * normal reward is unused or the score is within 100 of the high score with the high-score
	 * reward unused. For example, a score of 450 against a high score of 520 with the normal
	 * reward used still qualifies, because 70 <= 100.
	 */
	private void offerRewardOrEnd() {
		// if no reward criteria met then go straight to session over
		setState(GameState.watchingRewardVideo);
		if (score >= 200f && !game.ads.isRewardUsed() && game.ads.isRewardReady()) {
			setState(GameState.watchingRewardVideo);
			hud.showContinue();

		} else if (score >= 200f && game.scores.getHiScore() - score <= 100f && game.ads.isRewardReady() && !game.ads.isHighScoreRewardUsed()) {
			setState(GameState.watchingRewardVideo);
			hud.showContinue();

		} else {
			setState(GameState.sessionOver);
		}
	}

	/**
	 * Used after a continue. It keeps the score and speed, removes every obstacle and puts the
	 * player back on the ground height.
	 */
	private void onRevive() {
		// Remove obstacles and start game again.

		clearObstacles();
		dinosaur.setPosY(-2.4f + 0f);
		setState(GameState.sessionStart);
	}

	private void clearObstacles() {

		for (int i = obstacles.size - 1; i >= 0; i--) {
			Cactus obstacle = obstacles.get(i);
			obstacles.removeIndex(i);
			obstaclePool.free(obstacle);
		}
		for (int i = birds.size - 1; i >= 0; i--) {
			Bird bird = birds.get(i);
			birds.removeIndex(i);
			birdPool.free(bird);
		}
	}

	/**
	 * Both transition starters only raise the flag. The direction of the blend comes from isDay in
	 * render.
	 */
	private void startNightTransition() {
		isTransitioning = true;
	}

	private void startDayTransition() {
		isTransitioning = true;
	}

	/**
	 * Every state change is logged with the old and new state.
	 */
	public void setState(GameState newState) {
		Gdx.app.log("GamePlayScreen", "Game: " + state + " -> " + newState);
		state = newState;
	}

	/**
	 * Parks the game in waitStateTransition; updateWaitState switches to the given state once the
	 * delay runs out.
	 */
	public void setStateAfterDelay(GameState state, float delay) {
		stateTimer = delay;
		nextState = state;

		setState(GameState.waitStateTransition);
	}

	/**
	 * Builds a camera and viewport 1024 units wide and worldHeight * 32 tall. It also creates the
	 * HUD, player, background, frame sprites and input chain. It must run before any update or
	 * render.
	 */
	private void initResources() {

		Gdx.app.log(tag, "init");

		camera = new OrthographicCamera(1024f, GameConstants.worldHeight * 32);

		viewport = new FitViewport(1024f, GameConstants.worldHeight * 32, camera);

		game.batch.a(camera.combined);

		scoreDisplay = new ScoreHud(game);
		hud = new Menu(game, this);
		hud.showMain();

		dinosaur = new Trex(game, -12.5f, -2.4f + 0f, 2.1875f, 2.1875f);
		dinosaur.setState(PlayerState.idle);
		dinosaur.setTint(groundColor);

		TrexInputHandler trexInputHandler = new TrexInputHandler(dinosaur);

		// A 1024-wide, full-height sprite centred on the origin. Its colour is the day or night
		// background.
		background = new Sprite(game.loader.pixelTexture, 1024, (int) (GameConstants.worldHeight * 32));
		background.setColor(Color.WHITE);
		background.setPosition(-background.getWidth() / 2, -background.getHeight() / 2);

		// Cuts the first row of the sheet into 80x80 frames; indices 0 to 3 are later used as the
		// short, tall, small-group and large-group cacti.
		TextureRegion[][] splitSprites = TextureRegion
				.split(game.loader.getAssetManager().get("catsus_spritesheet.png", Texture.class), 80, 80);
		cactusFrames = new Sprite[4];
		cactusFrames[0] = new Sprite(splitSprites[0][0]);
		cactusFrames[1] = new Sprite(splitSprites[0][1]);
		cactusFrames[2] = new Sprite(splitSprites[0][2]);
		cactusFrames[3] = new Sprite(splitSprites[0][3]);

		// Cuts the first row into 256x16 ground frames. Frame 0 is the plain tile and 1 to 3 are
		// the variants.
		splitSprites = TextureRegion.split(game.loader.getAssetManager().get("ground_spritesheet.png", Texture.class), 256,
				16);
		groundFrames = new Sprite[4];

		groundFrames[0] = new Sprite(splitSprites[0][0]);
		groundFrames[1] = new Sprite(splitSprites[0][1]);
		groundFrames[2] = new Sprite(splitSprites[0][2]);
		groundFrames[3] = new Sprite(splitSprites[0][3]);

		// InputMultiplexer passes an event to each processor in order until one returns true. The
		// HUD stage gets the first chance, and the no-op listener always passes on, so the player
		// handler receives whatever the stage leaves.
		InputMultiplexer inputMultiplexer = new InputMultiplexer();
		Gdx.input.setInputProcessor(inputMultiplexer);
		inputMultiplexer.addProcessor(hud.stage);
		inputMultiplexer.addProcessor(new NoOpInputListener());
		inputMultiplexer.addProcessor(trexInputHandler);

	}

	/**
	 * Adds at most one cloud per call, once more than 2.5 s of elapsedTime have passed since the
	 * last. Its y is 2, 3 or 4.
	 */
	private void spawnCloud() {

		if (elapsedTime - lastCloudTime > 2.5f) {
			Cloud c = cloudPool.obtain();
			c.setActive(true);
			c.setTint(cloudColor);
			c.setPosY(3f + random.nextInt(3) - 1f);
			clouds.add(c);
			lastCloudTime = elapsedTime;
		}
	}

	private void spawnObstacle() {
		// Trex is rendered at y = -2.4f

		// obstacles : small | medium | grouped | long

		int birdRoll = random.nextInt(100);

		// the distance to next obstacle is random
		float obstacleSpawnInterval = random.nextFloat() * obstacleRandomRange + 10 / runningSpeed;

		// The interval is redrawn on every call, which means every play frame. At speed 14 with a
		// range of 10, the interval lies between about 0.71 and 10.71 s. nextSpaceGroup is 0 below
		// a score of 500 and 0.08 * 2 = 0.16 at a score of 1200.
		float nextSpaceGroup = obstacleSpacing * (int) (score / 500.0f);
		float lastSpaceGroup = 100 / runningSpeed;
		

		// A gap spans two calls. One call clamps a short interval up to nextSpaceGroup and sets
		// inGap; the next adds nextSpaceGroup * spacingMultiplier (0.64 at a score of 1200) and
		// clears the flag.
		if (inGap) {

			obstacleSpawnInterval = nextSpaceGroup * spacingMultiplier + obstacleSpawnInterval;
			
			inGap = false;

		}
		else {
			
			if (obstacleSpawnInterval < nextSpaceGroup ) {
				// start of gap
				inGap = true;
				
				obstacleSpawnInterval = nextSpaceGroup;
			}
		}
		
		// An obstacle spawns only when the time since the last one exceeds this frame's drawn
		// interval. Each spawn is either one bird or one cactus.
		if (elapsedTime - lastObstacleTime > obstacleSpawnInterval) {
			
			// Past a score of 4000 the gaps use 0.06 with a multiplier of 8. Later resets restore
			// 0.08 and 4.
			if(score > 4000f) {
				obstacleSpacing = 0.06f;
				spacingMultiplier = 8.0f;
			}

			// Birds take a 20% roll once the score passes 100. Their y is -2.5 plus one of five
			// offsets, which gives -1.5, -2.5, -1.5, -0.5 or 1.5, so -1.5 comes up twice as often
			// as the others.
			if (birdRoll < 20 && score > 100f) {
				Bird b = birdPool.obtain();
				b.setActive(true);
				b.setTint(groundColor);
				b.setPosX(20f);
				int randomIdx = random.nextInt(5);
				float[] yPositions = new float[] { 1.0f, 0.0f, 1.0f, 2.0f, 4.0f };
				b.setPosY(-2.5f + yPositions[randomIdx]);
				b.setVelocityX(runningSpeed);
				birds.add(b);

			} else {

				int cactusRoll = random.nextInt(100);
				// Rolls that fail a score test fall through to the later branches. With a score of
				// 250, a roll of 10 fails the first test and ends as a tall cactus, and with a
				// score of 50 a roll of 85 becomes a short cactus.
				if (cactusRoll < 20 && score > 300f) {
					Cactus c = obstaclePool.obtain();
					c.setActive(true);
					c.setSprite(cactusFrames[3]);
					c.setType(CactusType.largeCactusGroup);
					c.setTint(groundColor);
					// Only x is set, to 20; the cactus keeps the y it already holds.
					c.setPosition(20f, c.getPosY());
					c.setVelocityX(runningSpeed);
					obstacles.add(c);

				} else if (cactusRoll > 80 && score > 100f) {
					Cactus c = obstaclePool.obtain();
					c.setActive(true);
					c.setSprite(cactusFrames[2]);
					c.setType(CactusType.smallCactusGroup);
					c.setTint(groundColor);
					c.setPosition(20f, c.getPosY());
					c.setVelocityX(runningSpeed);
					obstacles.add(c);

				} else if (cactusRoll > 60) {
					Cactus c = obstaclePool.obtain();
					c.setActive(true);
					c.setSprite(cactusFrames[0]);
					c.setType(CactusType.shortCactus);
					c.setTint(groundColor);
					c.setPosition(20f, c.getPosY());
					c.setVelocityX(runningSpeed);
					obstacles.add(c);

				} else {
					Cactus c = obstaclePool.obtain();
					c.setActive(true);
					c.setSprite(cactusFrames[1]);
					c.setType(CactusType.tallCactus);
					c.setTint(groundColor);
					c.setPosition(20f, c.getPosY());
					c.setVelocityX(runningSpeed);
					obstacles.add(c);
				}

			}

			// The clock restarts only when something actually spawns.
			lastObstacleTime = elapsedTime;
		}

	}

	/**
	 * Replaces the row with five new tiles of width 8 at x = -12, -4, 4, 12 and 20, at y -3.2. The
	 * second constructor argument is 8/32 = 0.25, and the velocity of 14 matches the base running
	 * speed.
	 */
	private void spawnInitialGroundSprites() {

		Gdx.app.log(tag, "spawnInititalGround");

		float width = 8.0f;
		groundSprites.clear();

		Ground g = new Ground(width, width / 32f, groundFrames[0]);

		float x = -12f;
		g.setPosX(x);
		g.setPosY(-3.2f + 0f);

		g.setVelocityX(14f);
		g.setTint(groundColor);
		g.setActive(true);

		groundSprites.add(g);

		g = new Ground(width, width / 32f, groundFrames[0]);
		x += width;

		g.setPosX(x);
		g.setPosY(-3.2f + 0f);

		g.setVelocityX(14f);
		g.setTint(groundColor);
		g.setActive(true);
		groundSprites.add(g);

		g = new Ground(width, width / 32f, groundFrames[0]);
		x += width;

		g.setPosX(x);
		g.setPosY(-3.2f + 0f);

		g.setVelocityX(14f);
		g.setTint(groundColor);
		g.setActive(true);

		groundSprites.add(g);

		g = new Ground(width, width / 32f, groundFrames[0]);
		x += width;

		g.setPosX(x);
		g.setPosY(-3.2f + 0f);

		g.setVelocityX(14f);
		g.setTint(groundColor);
		g.setActive(true);

		groundSprites.add(g);

		g = new Ground(width, width / 32f, groundFrames[0]);
		x += width;

		g.setPosX(x);
		g.setPosY(-3.2f + 0f);

		g.setVelocityX(14f);
		g.setTint(groundColor);
		g.setActive(true);
		groundSprites.add(g);
	}

	/**
	 * Builds the matching texture row at the same five x positions, at y -3.7, with a second
	 * constructor argument of 8/128 = 0.0625.
	 */
	private void spawnInitialGroundTextures() {

		Gdx.app.log(tag, "spawnInititalGround");

		float width = 8.0f;

		groundTextures.clear();

		Ground g = new Ground(width, width / 128f,
				game.loader.getAssetManager().get("ground_texture.png", Texture.class));

		float x = -12f;
		g.setPosX(x);
		g.setPosY(-3.7f + 0f);

		g.setVelocityX(14f);
		g.setTint(groundColor);
		g.setActive(true);

		groundTextures.add(g);

		g = new Ground(width, width / 128f, game.loader.getAssetManager().get("ground_texture.png", Texture.class));
		x += width;

		g.setPosX(x);
		g.setPosY(-3.7f + 0f);

		g.setVelocityX(14f);
		g.setTint(groundColor);
		g.setActive(true);
		groundTextures.add(g);

		g = new Ground(width, width / 128f, game.loader.getAssetManager().get("ground_texture.png", Texture.class));
		x += width;

		g.setPosX(x);
		g.setPosY(-3.7f + 0f);

		g.setVelocityX(14f);
		g.setTint(groundColor);
		g.setActive(true);

		groundTextures.add(g);

		g = new Ground(width, width / 128f, game.loader.getAssetManager().get("ground_texture.png", Texture.class));
		x += width;

		g.setPosX(x);
		g.setPosY(-3.7f + 0f);

		g.setVelocityX(14f);
		g.setTint(groundColor);
		g.setActive(true);

		groundTextures.add(g);

		g = new Ground(width, width / 128f, game.loader.getAssetManager().get("ground_texture.png", Texture.class));
		x += width;

		g.setPosX(x);
		g.setPosY(-3.7f + 0f);

		g.setVelocityX(14f);
		g.setTint(groundColor);
		g.setActive(true);
		groundTextures.add(g);
	}

	/**
	 * Always steps by the fixed 1/60 s and ignores the real frame time, so game speed follows the
	 * frame rate.
	 */
	private void updateFixedStep() {

		updateGame(frameDelta);
	}

	/**
	 * Resources are built first, because the gameStart handler uses the HUD, the player and the
	 * ground frames.
	 */
	@Override
	public void show() {
		Gdx.app.log(tag, Gdx.graphics.getWidth() + "x" + Gdx.graphics.getHeight());
		initResources();

		setState(GameState.gameStart);
	}

	/**
	 * Each frame clears the screen, advances one fixed step, blends colours, and then draws the
	 * background, ground, clouds, player, cacti and birds. After that it draws the edge boxes, the
	 * score and the menu on top.
	 */
	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// The clock moves by the fixed step, in the same way as the update.
		elapsedTime += frameDelta;

		updateFixedStep();

		float colorSpeed = 0.05f;
		// Each lerp closes 5% of the remaining gap per frame. A channel gap of 1.0 falls below
		// 0.01 after about 90 frames, and then the colours snap to the exact target and isDay
		// flips.
		if (isTransitioning) {
			if (isDay) {
				groundColor = groundColor.lerp(nightGroundColor.cpy(), colorSpeed);
				backgroundColor = backgroundColor.lerp(nightBackgroundColor.cpy(), colorSpeed);
				if (Collisions.isColorNear(groundColor, nightGroundColor, 0.01f) &&
						Collisions.isColorNear(backgroundColor, nightBackgroundColor, 0.01f)) {
					isTransitioning = false;
					isDay = false;
					groundColor = nightGroundColor.cpy();
					backgroundColor = nightBackgroundColor.cpy();
				}

				applyColors(groundColor, backgroundColor);

			} else {
				groundColor = groundColor.lerp(dayGroundColor.cpy(), colorSpeed);
				backgroundColor = backgroundColor.lerp(dayBackgroundColor.cpy(), colorSpeed);
				if (Collisions.isColorNear(groundColor, dayGroundColor, 0.01f) &&
						Collisions.isColorNear(backgroundColor, dayBackgroundColor, 0.01f)) {
					isTransitioning = false;
					isDay = true;
					groundColor = dayGroundColor.cpy();
					backgroundColor = dayBackgroundColor.cpy();
				}

				applyColors(groundColor, backgroundColor);
			}
		}

		game.batch.a(camera.combined);
		game.batch.a();
		background.draw(game.batch);

		// Draws backward by index, drawing each sprite tile and then the texture tile with the
		// same index.
		for (int i = groundSprites.size - 1; i >= 0; i--) {
			Ground g = groundSprites.get(i);
			g.draw(game.batch);

			g = groundTextures.get(i);
			g.draw(game.batch);
		}

		// Clouds that report inactive are dropped and freed here rather than in the update, and
		// the backward walk keeps removeIndex from skipping entries.
		for (int i = clouds.size - 1; i >= 0; i--) {
			Cloud c = clouds.get(i);
			if (c.isActive()) {
				c.draw(game.batch);

			} else {
				clouds.removeIndex(i);
				cloudPool.free(c);
			}
		}

		dinosaur.draw(game.batch, elapsedTime);

		for (int i = obstacles.size - 1; i >= 0; i--) {
			Cactus obstacle = obstacles.get(i);
			if (obstacle.isActive()) {
				obstacle.draw(game.batch);

			} else {
				obstacles.removeIndex(i);
				obstaclePool.free(obstacle);
			}
		}

		for (int i = birds.size - 1; i >= 0; i--) {
			Bird bird = birds.get(i);

			if (bird.isActive()) {
				bird.draw(game.batch, elapsedTime);

			} else {
				birds.removeIndex(i);
				birdPool.free(bird);
			}

		}

		game.batch.b();

		// Fills two 64-wide, full-height boxes at x -512 and 448 in the background colour. These
		// are drawn over the batch at both edges of the 1024-wide view.
		shapeRenderer.setAutoShapeType(true);
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin();

		shapeRenderer.set(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(backgroundColor);
		shapeRenderer.box(-512f, -GameConstants.halfWorldHeight * 32, 0, 64f,
				GameConstants.worldHeight * 32, 0);
		shapeRenderer.box(448f, -GameConstants.halfWorldHeight * 32, 0,
				64f, GameConstants.worldHeight * 32, 0);
		shapeRenderer.end();

		// The score and the menu are drawn last, so they sit above the world and the edge boxes.
		scoreDisplay.render(delta);
		hud.render(delta);
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	/**
	 * Releases the score display, the shape renderer and the menu.
	 */
	@Override
	public void dispose() {

		scoreDisplay.dispose();
		shapeRenderer.dispose();
		hud.dispose();

	}

	/**
	 * Returns false from keyDown and touchDown, so those events always continue to the next
	 * processor in the multiplexer.
	 */
	public class NoOpInputListener extends InputAdapter {
		@Override
		public boolean keyDown(int keycode) {
			return false;
		}

		@Override
		public boolean touchDown(int screenX, int screenY, int pointer, int button) {
			return false;
		}
	}

}
