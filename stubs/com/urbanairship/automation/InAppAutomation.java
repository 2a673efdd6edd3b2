// Stand-in for Airship's in-app automation (com.urbanairship is not served): keeps the paused flag
// the app sets.
package com.urbanairship.automation;

public final class InAppAutomation {
    private static final InAppAutomation SHARED = new InAppAutomation();
    private volatile boolean paused;

    public static InAppAutomation shared() {
        return SHARED;
    }

    /**
     * The flag is only stored, so no message is shown or held back.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
