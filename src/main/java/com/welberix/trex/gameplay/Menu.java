/*
 * Builds and drives the menu overlay: a scene2d stage with four full-screen tables (title with
 * play, score with restart, a game-over flash and a continue countdown), and show methods that
 * switch which are visible. Every button shares one listener that dispatches on the actor's name
 * and reports state changes through the GamePlayScreen callback. Two flags link the parts:
 * inputEnabled is cleared while the game-over flash plays and blocks restarts, and continued is
 * set by the continue button and read by the countdown actions to decide whether the session ends.
 */
package com.welberix.trex.gameplay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.welberix.trex.GameConstants;
import com.welberix.trex.GameState;
import com.welberix.trex.TrexGame;
import com.welberix.trex.platform.SignInEvent;
import com.welberix.trex.platform.SignInListener;

import java.util.Locale;

/**
 * Owns its Stage and Skin, so it must be disposed, and render must run each frame or none of the
 * actions added below advance.
 */
public class Menu implements Disposable {

    /**
     * Holds every style by name; "continue" is registered both as a LabelStyle and as an
     * ImageButtonStyle, which Skin keeps apart by type.
     */
    private Skin skin;
    private Table mainTable;
    private Table scoreTable;
    private Table gameOverTable;
    private Table continueTable;

    /**
     * The first two are rewritten by showScore; countdownLabel is rewritten every frame by the
     * countdown action while the continue table runs.
     */
    private Label scoreLabel;
    private Label hiScoreLabel;
    private Label countdownLabel;

    /**
     * Two copies of the sound toggle, one per table, which the listener keeps in the same checked
     * state.
     */
    private ImageButton soundButton;
    private ImageButton scoreSoundButton;
    private Image gameOverImage;

    /**
     * Chooses its case by the name each button was given with setName, so a new button needs a
     * matching name both there and here; a name with no case is only logged.
     */
    private ClickListener buttonListener = new ClickListener() {
        @Override
        public void clicked(InputEvent actor, float x, float y)
        {
            String name = actor.getListenerActor().getName();
            Gdx.app.log("MENU.onclick", name);
            switch (name) {
                case "play":
                    game.sounds.stopRun();
                    // Play sets sessionStart and then falls into the restart case, which also
                    // requests gameRestart when input is enabled.
                    callback.setState(GameState.sessionStart);
                    // no break: also runs the restart case
                case "restart":
                    game.sounds.stopRun();
                    // inputEnabled is false while the game-over flash plays, so a restart click
                    // then only stops the run sound.
                    if(inputEnabled)
                        callback.setState(GameState.gameRestart);
                    break;
                case "leaderboard":
                    if(game.platform.getGameServices().isSignedIn())
                        game.platform.getGameServices().getLeaderboards().showLeaderboard();
                    else
                        game.platform.getGameServices().signIn(new SignInListener() {
                            // A failed sign-in is ignored, and the leaderboard simply does not
                            // open.
                            @Override
                            public void onSignInFailed() {}
                            @Override
                            public void onSignedIn(SignInEvent event) {
                                // The high score is loaded again after signing in, before the
                                // leaderboard is shown.
                                game.loadHighScore();
                                game.platform.getGameServices().getLeaderboards().showLeaderboard();
                            }
                        });
                    break;
                case "rate":
                    Gdx.net.openURI("https://play.google.com/store/apps/details?id=" + game.platform.getPackageId());
                    break;
                case "continue":
                    // The countdown action reads this on its next act, hides the continue table
                    // and finishes, and hideAction then leaves the game state alone.
                    continued = true;
                    // Shows the rewarded ad if one is ready; otherwise it only starts loading one.
                    if(game.ads.isRewardReady())
                        game.ads.showAd(true);
                    else
                        game.ads.loadAd(true);
                    game.platform.getGameServices().getTracker().trackContinue();
                    break;

                case "sound":
                    game.sounds.toggleSound();
                    // A checked button shows the sound_off image, so checked is set to the
                    // negation of the enabled flag on both copies.
                    soundButton.setChecked(!game.sounds.isSoundEnabled());
                    scoreSoundButton.setChecked(!game.sounds.isSoundEnabled());
                    break;
            }
        }
    };
    /**
     * Public so the owning screen can reach the stage, for example to route input to it.
     */
    public Stage stage;
    private boolean inputEnabled = true;

    private final GamePlayScreen callback;
    private final TrexGame game;
    /**
     * Reset to false by showContinue before each countdown starts.
     */
    private boolean continued = false;

    public Menu(TrexGame game, GamePlayScreen callback) {

        this.game = game;
        this.callback = callback;

        // FitViewport keeps a virtual area 1024 units wide and worldHeight*32 high, letterboxing
        // it to fit the screen without changing its aspect ratio.
        FitViewport viewport = new FitViewport(1024, GameConstants.worldHeight*32,new OrthographicCamera());
        stage = new Stage(viewport,game.batch);

        // The skin must exist first, because each table builder looks its styles up in it by name.
        createSkin();
        createMainTable();
        createScoreTable();
        createGameOverTable();
        createContinueTable();

        stage.addActor(mainTable);
        stage.addActor(scoreTable);
        stage.addActor(gameOverTable);
        stage.addActor(continueTable);
    }

    private void createSkin(){

        skin = new Skin();

        // Uses a new default BitmapFont, which is why dispose frees this font by hand.
        Label.LabelStyle titleStyle =new Label.LabelStyle(new BitmapFont(), Color.BLACK);
        skin.add("title", titleStyle);

        // The four score-font styles share one font from the asset manager and differ only in
        // their gray.
        Label.LabelStyle scoreStyle =new Label.LabelStyle(game.loader.getAssetManager().get("retro_live_score.ttf", BitmapFont.class), Color.valueOf("1a1a1a"));
        skin.add("score", scoreStyle);

        Label.LabelStyle hiScoreStyle =new Label.LabelStyle(game.loader.getAssetManager().get("retro_live_score.ttf", BitmapFont.class), Color.valueOf("7a7a7a"));
        skin.add("hiscore", hiScoreStyle);

        Label.LabelStyle continueStyle =new Label.LabelStyle(game.loader.getAssetManager().get("retro_live_score.ttf", BitmapFont.class), Color.valueOf("b3b3b3"));
        skin.add("continue", continueStyle);

        Label.LabelStyle countdownStyle =new Label.LabelStyle(game.loader.getAssetManager().get("retro_live_score.ttf", BitmapFont.class), Color.valueOf("666666"));
        skin.add("countdown", countdownStyle);


        Label.LabelStyle gameOverStyle =new Label.LabelStyle(new BitmapFont(), Color.valueOf("999999"));
        skin.add("gameOver", gameOverStyle);

        final ImageButton.ImageButtonStyle playButtonStyle = new ImageButton.ImageButtonStyle();
        playButtonStyle.imageUp = new TextureRegionDrawable(new TextureRegion(game.loader.getAssetManager().get("ui/play.png", Texture.class)));
        skin.add("play", playButtonStyle);

        final ImageButton.ImageButtonStyle soundButtonStyle = new ImageButton.ImageButtonStyle();
        soundButtonStyle.imageUp = new TextureRegionDrawable(new TextureRegion(game.loader.getAssetManager().get("ui/sound_on.png", Texture.class)));
        soundButtonStyle.imageChecked = new TextureRegionDrawable(new TextureRegion(game.loader.getAssetManager().get("ui/sound_off.png", Texture.class)));
        skin.add("sound", soundButtonStyle);

        final ImageButton.ImageButtonStyle restartButtonStyle = new ImageButton.ImageButtonStyle();
        restartButtonStyle.imageUp = new TextureRegionDrawable(new TextureRegion(game.loader.getAssetManager().get("ui/restart.png", Texture.class)));
        skin.add("restart", restartButtonStyle);

        final ImageButton.ImageButtonStyle rateButtonStyle = new ImageButton.ImageButtonStyle();
        rateButtonStyle.imageUp = new TextureRegionDrawable(new TextureRegion(game.loader.getAssetManager().get("ui/rate.png", Texture.class)));
        skin.add("rate", rateButtonStyle);

        final ImageButton.ImageButtonStyle leaderboardButtonStyle = new ImageButton.ImageButtonStyle();
        leaderboardButtonStyle.imageUp = new TextureRegionDrawable(new TextureRegion(game.loader.getAssetManager().get("ui/leaderboards.png", Texture.class)));
        skin.add("leaderboard", leaderboardButtonStyle);

        final ImageButton.ImageButtonStyle contineButtonStyle = new ImageButton.ImageButtonStyle();
        contineButtonStyle.imageUp = new TextureRegionDrawable(new TextureRegion(game.loader.getAssetManager().get("ui/continue.png", Texture.class)));
        skin.add("continue", contineButtonStyle);
    }

    private void createMainTable(){

        final Image logo = new Image(new TextureRegionDrawable(new TextureRegion(game.loader.getAssetManager().get("ui/logo.png", Texture.class))));
        mainTable = new Table();
        mainTable.setFillParent(true);
        mainTable.top();

        // Each button's name must match a case in buttonListener.
        final ImageButton playButton = new ImageButton(skin, "play");
        playButton.setName("play");
        playButton.addListener(buttonListener);

        final ImageButton rateButton = new ImageButton(skin, "rate");
        rateButton.setName("rate");
        rateButton.addListener(buttonListener);

        final ImageButton leaderboardButton = new ImageButton(skin, "leaderboard");
        leaderboardButton.setName("leaderboard");
        leaderboardButton.addListener(buttonListener);

        final HorizontalGroup buttonTable = new HorizontalGroup();
        buttonTable.addActor(rateButton);
        buttonTable.addActor(playButton);
        buttonTable.addActor(leaderboardButton);
        buttonTable.space(120f);

        soundButton = new ImageButton(skin, "sound");
        soundButton.addListener(buttonListener);
        soundButton.setName("sound");
        // Checked shows the sound_off image, so the button starts matching the current sound
        // setting.
        soundButton.setChecked(!game.sounds.isSoundEnabled());
        // Scaling.none draws the icon at its own size inside the 60 by 60 cell.
        soundButton.getImage().setScaling(Scaling.none);

        // expandX stretches the cell across the table and align(8) (Align.left) puts the button at
        // its left edge, padded 50 in.
        mainTable.add(soundButton).width(60f).height(60f).expandX().align(8).padLeft(50f).padTop(80f);
        mainTable.row();
        mainTable.add(logo).align(1).padTop(40f);
        mainTable.row();
        mainTable.add(buttonTable).padTop(60f);

    }

    private void createScoreTable() {
        scoreTable = new Table();
        scoreTable.setFillParent(true);
        scoreTable.top();

        // The starting text sets the label's size, which fixes the container's scale origin below;
        // "SCORE " plus five digits keeps that length for any score up to 99999.
        scoreLabel = new Label("SCORE 00000",skin, "score");
        Container<Label> dScoreLabel = new Container<Label>(scoreLabel);
        // Transform must be on for setScale to take effect on the container and its label.
        dScoreLabel.setTransform(true);
        dScoreLabel.setOrigin(scoreLabel.getWidth()/2, scoreLabel.getHeight()/2);
        dScoreLabel.setScale(1.25f);

        hiScoreLabel = new Label("HI SCORE 00000",skin,"hiscore");

        final ImageButton restartButton = new ImageButton(skin, "restart");
        restartButton.setName("restart");
        restartButton.addListener(buttonListener);

        final ImageButton rateButton = new ImageButton(skin, "rate");
        rateButton.setName("rate");
        rateButton.addListener(buttonListener);

        final ImageButton leaderboardButton = new ImageButton(skin, "leaderboard");
        leaderboardButton.setName("leaderboard");
        leaderboardButton.addListener(buttonListener);

        final HorizontalGroup buttonTable = new HorizontalGroup();
        buttonTable.addActor(rateButton);
        buttonTable.addActor(restartButton);
        buttonTable.addActor(leaderboardButton);
        buttonTable.space(120f);

        scoreSoundButton = new ImageButton(skin, "sound");
        scoreSoundButton.addListener(buttonListener);
        scoreSoundButton.setName("sound");
        scoreSoundButton.setChecked(!game.sounds.isSoundEnabled());
        scoreSoundButton.getImage().setScaling(Scaling.none);

        scoreTable.add(scoreSoundButton).width(60f).height(60f).expandX().align(8).padLeft(50f).padTop(80f);
        scoreTable.row();
        scoreTable.add(dScoreLabel).align(1).padTop(30f);
        scoreTable.row();
        scoreTable.add(hiScoreLabel).align(1).spaceTop(20f);
        scoreTable.row();
        scoreTable.add(buttonTable).padTop(40f);
    }

    private void createGameOverTable(){
        gameOverTable = new Table();
        gameOverTable.setFillParent(true);
        gameOverTable.center();
        // The table color tints the one-pixel background and multiplies into its children's
        // colors; the fade actions in showGameOver change its alpha.
        gameOverTable.setColor(Color.valueOf("4d4d4d"));
        gameOverTable.setBackground(new TextureRegionDrawable(new TextureRegion(game.loader.pixelTexture)));

        gameOverImage = new Image(new TextureRegionDrawable(new TextureRegion(game.loader.getAssetManager().get("ui/game_over.png", Texture.class))));
        gameOverTable.add(gameOverImage);
    }

    private void createContinueTable(){
        continueTable = new Table();
        continueTable.setFillParent(true);
        continueTable.center();

        Label continueLabel= new Label("CONTINUE",skin, "continue");
        Container<Label> dContinueLabel = new Container<Label>(continueLabel);
        dContinueLabel.setTransform(true);
        dContinueLabel.setOrigin(continueLabel.getWidth()/2, continueLabel.getHeight()/2);
        dContinueLabel.setScale(1.6f);

        // "6" matches the starting value of the countdown in showContinue.
        countdownLabel = new Label("6",skin, "countdown");
        Container<Label> dCountLabel = new Container<Label>(countdownLabel);
        dCountLabel.setTransform(true);
        dCountLabel.setOrigin(countdownLabel.getWidth()/2, countdownLabel.getHeight()/2);
        dCountLabel.setScale(2.4f);

        ImageButton continueButton = new ImageButton(skin, "continue");
        continueButton.setName("continue");
        continueButton.addListener(buttonListener);

        continueTable.add(dContinueLabel).padBottom(50f);
        continueTable.row();
        continueTable.add(dCountLabel).padBottom(50f);
        continueTable.row();
        continueTable.add(continueButton).padBottom(100f);
    }

    public void showMain() {
        mainTable.setVisible(true);
        scoreTable.setVisible(false);
        gameOverTable.setVisible(false);
        continueTable.setVisible(false);
    }

    public void render(float dt) {
        stage.act();
        stage.draw();
    }


    /**
     * "%05d" pads to five digits, so 42 prints as "SCORE 00042"; Locale.ENGLISH keeps the digits
     * ASCII.
     */
    public void showScore(int score, int hiScore) {

        scoreLabel.setText("SCORE " + String.format(Locale.ENGLISH, "%05d", score));
        hiScoreLabel.setText("HI SCORE " + String.format(Locale.ENGLISH, "%05d", hiScore));

        mainTable.setVisible(false);
        scoreTable.setVisible(true);
        continueTable.setVisible(false);
    }

    /**
     * The flash lasts about 1.5 seconds plus the time the caller's action takes: fade in 0.5, the
     * action, hold 0.5, fade out 0.5.
     */
    public void showGameOver(Action action) {
        mainTable.setVisible(false);
        scoreTable.setVisible(false);
        gameOverTable.setVisible(true);
        continueTable.setVisible(false);

        // The root is made visible so the flash draws even if it had been hidden.
        stage.getRoot().setVisible(true);
        inputEnabled = false;

        // Starting at alpha 0 before turning visible stops a one-frame flash at full opacity; the
        // last custom action returns true so it runs once, turning input back on after the table
        // is hidden.
        gameOverTable.addAction(Actions.sequence(Actions.alpha(0f),Actions.visible(true), Actions.fadeIn(.5f),
                action, Actions.delay(.5f),
                Actions.fadeOut(.5f), Actions.visible(false),new Action() {
                    @Override
                    public boolean act(float dt) {
                        inputEnabled = true;
                        return true;
                    }
                }));

        // The image fades on the same timing as its table.
        gameOverImage.addAction(Actions.sequence(Actions.alpha(0f),Actions.visible(true),
                Actions.fadeIn(.5f), action, Actions.delay(.5f),
                Actions.fadeOut(.5f),Actions.visible(false)));


    }

    public void showContinue() {
        mainTable.setVisible(false);
        scoreTable.setVisible(false);
        gameOverTable.setVisible(false);
        continueTable.setVisible(true);
        // Cleared so a continue click from an earlier countdown cannot end this one at once.
        continued = false;

        // counts down until the player continues or time runs out
        Action countdownAction  = new Action(){
            // Seconds left, counted down by the frame delta on each act.
            float countdown = 6;

            @Override
            public boolean act(float delta) {
                if(continued){
                     continueTable.setVisible(false);
                    return true;
                }

                // From 6, after 0.4s the value is 5.6 and ceil shows 6; after 5.5s it is 0.5 and
                // shows 1.
                countdown-=delta;
                String num = String.valueOf(MathUtils.ceil(countdown));

                // The check comes before the label update, so the action finishes once the count
                // falls below -1, a little over seven seconds after it started.
                if(countdown < -1) return true;

                countdownLabel.setText(String.valueOf(MathUtils.ceil(countdown)));
                return false;
            }
        };

        // Runs after the countdown finishes either way; only when no continue was clicked does it
        // end the session and hide the table.
        Action hideAction  = new Action(){
            @Override
            public boolean act(float delta) {
                if(!continued){
                    Gdx.app.log("Menu.showContinue", "changing game state from out side PlayScreen");
                    callback.setState(GameState.sessionOver);
                    continueTable.setVisible(false);
                    return true;
                }
                return true;
            }
        };

        // The sequence runs the countdown to completion before hideAction.
        continueTable.addAction(Actions.sequence(countdownAction, hideAction));
    }

    @Override
    public void dispose() {
        stage.dispose();
        // The title and game-over fonts are made here; the others belong to the asset manager.
        skin.get("title", Label.LabelStyle.class).font.dispose();
        skin.get("gameOver", Label.LabelStyle.class).font.dispose();
        skin.dispose();
    }

    /**
     * Hides the four tables but leaves the stage root as it is.
     */
    public void hideAll() {
        mainTable.setVisible(false);
        scoreTable.setVisible(false);
        gameOverTable.setVisible(false);
        continueTable.setVisible(false);
    }
}
