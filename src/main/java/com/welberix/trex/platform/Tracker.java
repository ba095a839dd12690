/*
 * Exposes one void hook that takes no arguments, so callers get nothing back.
 */
package com.welberix.trex.platform;

/**
 * Game events worth counting; trackContinue is called when the player continues a run.
 */
public interface Tracker {
    void trackContinue();
}
