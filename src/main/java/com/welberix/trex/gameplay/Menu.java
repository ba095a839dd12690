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
import com.welberix.trex.GameConstants;
import com.welberix.trex.GameState;
import com.welberix.trex.TrexGame;
import com.welberix.trex.platform.SignInEvent;
import com.welberix.trex.platform.SignInListener;

import java.util.Locale;

/**
 * Four overlay tables on one stage; the show methods switch which ones are visible. Every button
 * goes through one listener that picks its action from the actor's name.
 */
public class Menu implements Disposable {

    private Skin skin;
    private Table mainTable;
    private Table scoreTable;
    private Table gameOverTable;
    private Table continueTable;

    private Label scoreLabel;
    private Label hiScoreLabel;
    private Label countdownLabel;

    private ImageButton soundButton;
    private ImageButton scoreSoundButton;
    private Image gameOverImage;

    /**
     * Each button using this listener must have a name set, because a switch on a null string
     * throws NullPointerException. A name with no case here is ignored.
     */
    private ClickListener buttonListener = new ClickListener() {
        @Override
        public void clicked(InputEvent actor, float x, float y)
        {
            String name = actor.d().getName();
            Gdx.app.a("MENU.onclick", name);
            switch (name) {
                case "play":
                    game.gameWorld.reset();
                    callback.setState(GameState.sessionStart);
                    // no break: also runs the restart case
                case "restart":
                    game.gameWorld.reset();
                    // While showGameOver's sequence runs, inputEnabled is false, so a restart
                    // click in that time resets the world but leaves the game state unchanged.
                    if(inputEnabled)
                        callback.setState(GameState.gameRestart);
                    break;
                case "leaderboard":
                    // If the player is not signed in, they are signed in first and the high score
                    // is reloaded before the board opens. A failed sign-in does nothing.
                    if(game.platform.getPlayServices().isSignedIn())
                        game.platform.getPlayServices().getLeaderboard().show();
                    else
                        game.platform.getPlayServices().signIn(new SignInListener() {
                            @Override
                            public void onSignInFailed() {}
                            @Override
                            public void onSignedIn(SignInEvent event) {
                                game.loadHighScore();
                                game.platform.getPlayServices().getLeaderboard().show();
                            }
                        });
                    break;
                case "rate":
                    Gdx.net.openURI("https://play.google.com/store/apps/details?id=" + game.platform.getAppId());
                    break;
                case "continue":
                    // The flag is read by the countdown action on its next act, which ends the
                    // countdown. The ad is shown if one is loaded; otherwise a load is requested.
                    // The continue is tracked either way.
                    continued = true;
                    if(game.ads.isAdLoaded())
                        game.ads.showAd(true);
                    else
                        game.ads.loadAd(true);
                    game.platform.getPlayServices().getTracker().trackContinue();
                    break;

                case "sound":
                    // There are two sound buttons, one on the main table and one on the score
                    // table. Both get the same value after a toggle so the two screens agree.
                    game.gameWorld.toggleSound();
                    soundButton.e(!game.gameWorld.isSoundOn());
                    scoreSoundButton.e(!game.gameWorld.isSoundOn());
                    break;
            }
        }
    };
    public Stage stage;
    private boolean inputEnabled = true;

    private final GamePlayScreen callback;
    private final TrexGame game;
    private boolean continued = false;

    public Menu(TrexGame game, GamePlayScreen callback) {

        this.game = game;
        this.callback = callback;

        com.badlogic.gdx.utils.c.a viewport = new com.badlogic.gdx.utils.c.a(1024, GameConstants.unitSize*32,new OrthographicCamera());
        stage = new Stage(viewport,game.batch);

        // The skin must exist first, because every table below looks up its styles from it by
        // name.
        createSkin();
        createMainTable();
        createScoreTable();
        createGameOverTable();
        createContinueTable();

        // Scene2d draws a stage's children in the order they were added, so continueTable is drawn
        // over gameOverTable, and both are drawn over the main and score tables.
        stage.b(mainTable);
        stage.b(scoreTable);
        stage.b(gameOverTable);
        stage.b(continueTable);
    }

    private void createSkin(){

        skin = new Skin();

        Label.LabelStyle titleStyle =new Label.LabelStyle(new BitmapFont(), Color.b);
        skin.a("title", titleStyle);

        Label.LabelStyle scoreStyle =new Label.LabelStyle(game.loader.getAssetManager().get("retro_live_score.ttf", BitmapFont.class), Color.valueOf("1a1a1a"));
        skin.a("score", scoreStyle);

        Label.LabelStyle hiScoreStyle =new Label.LabelStyle(game.loader.getAssetManager().get("retro_live_score.ttf", BitmapFont.class), Color.valueOf("7a7a7a"));
        skin.a("hiscore", hiScoreStyle);

        // The name continue is also used for a button style at the end of this method. Label and
        // ImageButton each look up a style of their own type, so each finds the right one.
        Label.LabelStyle continueStyle =new Label.LabelStyle(game.loader.getAssetManager().get("retro_live_score.ttf", BitmapFont.class), Color.valueOf("b3b3b3"));
        skin.a("continue", continueStyle);

        Label.LabelStyle countdownStyle =new Label.LabelStyle(game.loader.getAssetManager().get("retro_live_score.ttf", BitmapFont.class), Color.valueOf("666666"));
        skin.a("countdown", countdownStyle);


        Label.LabelStyle gameOverStyle =new Label.LabelStyle(new BitmapFont(), Color.valueOf("999999"));
        skin.a("gameOver", gameOverStyle);

        final ImageButton.ImageButtonStyle playButtonStyle = new ImageButton.ImageButtonStyle();
        playButtonStyle.a = new TextureRegionDrawable(new TextureRegion(game.loader.getAssetManager().get("ui/play.png", Texture.class)));
        skin.a("play", playButtonStyle);

        final ImageButton.ImageButtonStyle soundButtonStyle = new ImageButton.ImageButtonStyle();
        soundButtonStyle.a = new TextureRegionDrawable(new TextureRegion(game.loader.getAssetManager().get("ui/sound_on.png", Texture.class)));
        soundButtonStyle.f = new TextureRegionDrawable(new TextureRegion(game.loader.getAssetManager().get("ui/sound_off.png", Texture.class)));
        skin.a("sound", soundButtonStyle);

        final ImageButton.ImageButtonStyle restartButtonStyle = new ImageButton.ImageButtonStyle();
        restartButtonStyle.a = new TextureRegionDrawable(new TextureRegion(game.loader.getAssetManager().get("ui/restart.png", Texture.class)));
        skin.a("restart", restartButtonStyle);

        final ImageButton.ImageButtonStyle rateButtonStyle = new ImageButton.ImageButtonStyle();
        rateButtonStyle.a = new TextureRegionDrawable(new TextureRegion(game.loader.getAssetManager().get("ui/rate.png", Texture.class)));
        skin.a("rate", rateButtonStyle);

        final ImageButton.ImageButtonStyle leaderboardButtonStyle = new ImageButton.ImageButtonStyle();
        leaderboardButtonStyle.a = new TextureRegionDrawable(new TextureRegion(game.loader.getAssetManager().get("ui/leaderboards.png", Texture.class)));
        skin.a("leaderboard", leaderboardButtonStyle);

        final ImageButton.ImageButtonStyle contineButtonStyle = new ImageButton.ImageButtonStyle();
        contineButtonStyle.a = new TextureRegionDrawable(new TextureRegion(game.loader.getAssetManager().get("ui/continue.png", Texture.class)));
        skin.a("continue", contineButtonStyle);
    }

    private void createMainTable(){

        final Image logo = new Image(new TextureRegionDrawable(new TextureRegion(game.loader.getAssetManager().get("ui/logo.png", Texture.class))));
        mainTable = new Table();
        mainTable.f(true);
        mainTable.P();

        final ImageButton playButton = new ImageButton(skin, "play");
        playButton.setName("play");
        playButton.a(buttonListener);

        final ImageButton rateButton = new ImageButton(skin, "rate");
        rateButton.setName("rate");
        rateButton.a(buttonListener);

        final ImageButton leaderboardButton = new ImageButton(skin, "leaderboard");
        leaderboardButton.setName("leaderboard");
        leaderboardButton.a(buttonListener);

        final HorizontalGroup buttonTable = new HorizontalGroup();
        buttonTable.b(rateButton);
        buttonTable.b(playButton);
        buttonTable.b(leaderboardButton);
        buttonTable.e(120f);

        soundButton = new ImageButton(skin, "sound");
        soundButton.a(buttonListener);
        soundButton.setName("sound");
        soundButton.e(!game.gameWorld.isSoundOn());
        soundButton.M().a(Scaling.none);

        mainTable.d(soundButton).a(60f).b(60f).b().a(8).e(50f).d(80f);
        mainTable.N();
        mainTable.d(logo).a(1).d(40f);
        mainTable.N();
        mainTable.d(buttonTable).d(60f);

    }

    private void createScoreTable() {
        scoreTable = new Table();
        scoreTable.f(true);
        scoreTable.P();

        scoreLabel = new Label("SCORE 00000",skin, "score");
        Container<Label> dScoreLabel = new Container<Label>(scoreLabel);
        dScoreLabel.c(true);
        dScoreLabel.c(scoreLabel.k()/2, scoreLabel.l()/2);
        dScoreLabel.d(1.25f);

        hiScoreLabel = new Label("HI SCORE 00000",skin,"hiscore");

        final ImageButton restartButton = new ImageButton(skin, "restart");
        restartButton.setName("restart");
        restartButton.a(buttonListener);

        final ImageButton rateButton = new ImageButton(skin, "rate");
        rateButton.setName("rate");
        rateButton.a(buttonListener);

        final ImageButton leaderboardButton = new ImageButton(skin, "leaderboard");
        leaderboardButton.setName("leaderboard");
        leaderboardButton.a(buttonListener);

        final HorizontalGroup buttonTable = new HorizontalGroup();
        buttonTable.b(rateButton);
        buttonTable.b(restartButton);
        buttonTable.b(leaderboardButton);
        buttonTable.e(120f);

        scoreSoundButton = new ImageButton(skin, "sound");
        scoreSoundButton.a(buttonListener);
        scoreSoundButton.setName("sound");
        scoreSoundButton.e(!game.gameWorld.isSoundOn());
        scoreSoundButton.M().a(Scaling.none);

        scoreTable.d(scoreSoundButton).a(60f).b(60f).b().a(8).e(50f).d(80f);
        scoreTable.N();
        scoreTable.d(dScoreLabel).a(1).d(30f);
        scoreTable.N();
        scoreTable.d(hiScoreLabel).a(1).c(20f);
        scoreTable.N();
        scoreTable.d(buttonTable).d(40f);
    }

    private void createGameOverTable(){
        gameOverTable = new Table();
        gameOverTable.f(true);
        gameOverTable.O();
        gameOverTable.setColor(Color.valueOf("4d4d4d"));
        gameOverTable.a(new TextureRegionDrawable(new TextureRegion(game.loader.stage)));

        gameOverImage = new Image(new TextureRegionDrawable(new TextureRegion(game.loader.getAssetManager().get("ui/game_over.png", Texture.class))));
        gameOverTable.d(gameOverImage);
    }

    private void createContinueTable(){
        continueTable = new Table();
        continueTable.f(true);
        continueTable.O();

        Label continueLabel= new Label("CONTINUE",skin, "continue");
        Container<Label> dContinueLabel = new Container<Label>(continueLabel);
        dContinueLabel.c(true);
        dContinueLabel.c(continueLabel.k()/2, continueLabel.l()/2);
        dContinueLabel.d(1.6f);

        // Starts at 6 to match the countdown's start value in showContinue.
        countdownLabel = new Label("6",skin, "countdown");
        Container<Label> dCountLabel = new Container<Label>(countdownLabel);
        dCountLabel.c(true);
        dCountLabel.c(countdownLabel.k()/2, countdownLabel.l()/2);
        dCountLabel.d(2.4f);

        ImageButton continueButton = new ImageButton(skin, "continue");
        continueButton.setName("continue");
        continueButton.a(buttonListener);

        continueTable.d(dContinueLabel).f(50f);
        continueTable.N();
        continueTable.d(dCountLabel).f(50f);
        continueTable.N();
        continueTable.d(continueButton).f(100f);
    }

    public void showMain() {
        mainTable.a(true);
        scoreTable.a(false);
        gameOverTable.a(false);
        continueTable.a(false);
    }

    public void render(float dt) {
        stage.b();
        stage.a();
    }


    public void showScore(int score, int hiScore) {

        // Locale.ENGLISH keeps the digits ASCII on every device locale: 42 gives SCORE 00042.
        scoreLabel.setText("SCORE " + String.format(Locale.ENGLISH, "%05d", score));
        hiScoreLabel.setText("HI SCORE " + String.format(Locale.ENGLISH, "%05d", hiScore));

        mainTable.a(false);
        scoreTable.a(true);
        continueTable.a(false);
    }

    public void showGameOver(Action action) {
        mainTable.a(false);
        scoreTable.a(false);
        gameOverTable.a(true);
        continueTable.a(false);

        stage.i().a(true);
        // Set back to true only by the last step of the sequence below, which finishes on its
        // first act.
        inputEnabled = false;

        gameOverTable.a(Actions.a(Actions.a(0f),Actions.a(true), Actions.c(.5f),
                action, Actions.d(.5f),
                Actions.b(.5f), Actions.a(false),new Action() {
                    @Override
                    public boolean act(float dt) {
                        inputEnabled = true;
                        return true;
                    }
                }));

        gameOverImage.a(Actions.a(Actions.a(0f),Actions.a(true),
                Actions.c(.5f), action, Actions.d(.5f),
                Actions.b(.5f),Actions.a(false)));


    }

    public void showContinue() {
        mainTable.a(false);
        scoreTable.a(false);
        gameOverTable.a(false);
        continueTable.a(true);
        // Cleared on each call so a continue tapped on an earlier prompt does not end this
        // countdown.
        continued = false;

        // counts down until the player continues or time runs out
        Action countdownAction  = new Action(){
            // Counts seconds down from 6, since each act subtracts the frame delta. A new action
            // is made per call, so every prompt starts at 6.
            float countdown = 6;

            @Override
            public boolean act(float delta) {
                if(continued){
                     continueTable.a(false);
                    return true;
                }

                countdown-=delta;
                String num = String.valueOf(MathUtils.e(countdown));

                // Stops once the count passes -1, which is a little over 7 seconds. At 60 fps that
                // is about 421 frames.
                if(countdown < -1) return true;

                countdownLabel.setText(String.valueOf(MathUtils.e(countdown)));
                return false;
            }
        };

        Action hideAction  = new Action(){
            @Override
            public boolean act(float delta) {
                // If the player did not continue, the session is ended from here rather than by
                // the play screen, and the prompt is hidden.
                if(!continued){
                    Gdx.app.a("Menu.showContinue", "changing game state from out side PlayScreen");
                    callback.setState(GameState.sessionOver);
                    continueTable.a(false);
                    return true;
                }
                return true;
            }
        };

        continueTable.a(Actions.a(countdownAction, hideAction));
    }

    @Override
    public void dispose() {
        stage.dispose();
    }

    public void hideAll() {
        mainTable.a(false);
        scoreTable.a(false);
        gameOverTable.a(false);
        continueTable.a(false);
    }
}
