/*
 * Draws the in-run score header on its own stage over the game: an HI label, the high score and
 * the current score in one row at the top right. Callers push values with setScore and setHiScore
 * and recolor all three labels with setColor; render must run each frame so the blink actions
 * advance.
 */
package com.welberix.trex.gameplay;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.welberix.trex.GameConstants;
import com.welberix.trex.TrexGame;

public class ScoreHud implements Disposable {
    private final TrexGame game;
    private Stage stage;
    private Label scoreLabel;
    private Label hiScoreLabel;
    private Label hiLabel;

    public ScoreHud(TrexGame game){
        this.game = game;

        // Built with the same arguments as the menu stage's viewport, 1024 wide by worldHeight*32
        // high.
        FitViewport viewport = new FitViewport(1024, GameConstants.worldHeight*32,new OrthographicCamera());
        stage = new Stage(viewport,game.batch);

        Table header = new Table();
        header.setFillParent(true);
        // top() and then right() set separate alignment bits, so the row sits at the top-right
        // corner.
        header.top();
        header.right();

        Label.LabelStyle labelStyle =new Label.LabelStyle(game.loader.getAssetManager().get("retro_live_score.ttf", BitmapFont.class), Color.WHITE);
        scoreLabel = new Label("00000",labelStyle);
        scoreLabel.setColor(Color.WHITE);

        hiScoreLabel = new Label("00000",labelStyle);

        hiLabel = new Label("HI",labelStyle);

        header.add(hiLabel).align(16).padTop(100);
        // align(16) is Align.right, and the fixed width of 100 keeps the row from shifting as the
        // digits change.
        header.add(hiScoreLabel).align(16).width(100f).padTop(100).padLeft(20f);
        header.add(scoreLabel).align(16).width(100f).padTop(100).padLeft(20f).padRight(50f);

        stage.addActor(header);
    }

    public void setScore(int score){

        // Pads to five digits, so 7 prints as "00007".
        scoreLabel.setText(String.format("%05d",score));
    }

    public void setColor(Color color){
        scoreLabel.setColor(color);
        hiScoreLabel.setColor(color);
        hiLabel.setColor(color);
    }


    public void setHiScore(int hiScore){
        hiScoreLabel.setText(String.format("%05d",hiScore));
    }

    public void render(float dt){
        stage.act();
        stage.draw();
    }

    @Override
    public void dispose() {

        stage.dispose();
    }

    public void setVisible(boolean show){
        // Hides only the drawing; the stage still acts when render is called.
        stage.getRoot().setVisible(show);

    }

    // blinks the score four times
    public void blinkScore(){
        // Each cycle takes 0.2 seconds, so the blink lasts 0.8 seconds and ends visible; calling
        // again while it runs adds a second repeat alongside the first.
        scoreLabel.addAction(Actions.repeat(4, Actions.sequence(Actions.visible(false), Actions.delay(.1f), Actions.visible(true), Actions.delay(.1f))));

    }
}
