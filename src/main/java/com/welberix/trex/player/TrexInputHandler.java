/*
 * Turns touches into jumps for one Trex. A press while running starts a jump, and a release before
 * landing clears repeatJump, so holding the touch through a landing is what chains jumps. Every
 * other input returns false, leaving it to other processors.
 */
package com.welberix.trex.player;

import com.badlogic.gdx.InputProcessor;

public class TrexInputHandler implements InputProcessor {

    private Trex trex;

    public TrexInputHandler(Trex trex) {
        this.trex = trex;
    }

    @Override
    public boolean keyDown(int value) {
        return false;
    }

    @Override
    public boolean keyUp(int value) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // The tap is consumed while running even if no jump starts; in other states it is passed
        // on, so taps in mid-air do nothing.
        if (trex.getState() == Trex.PlayerState.running) {
            if (trex.isRepeatJump()) trex.jump();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // released while airborne: no automatic jump on landing
        if (trex.getState() != Trex.PlayerState.running) {
            trex.setRepeatJump(false);
        }
        return false;
    }

    /**
     * A cancelled touch is handled as a release, as older libGDX delivered it through touchUp.
     */
    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        return touchUp(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

}
