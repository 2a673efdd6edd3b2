package com.jalnolor;

/**
 * Position comes from the standalone clock or from one enabled renderer's clock, switching on each
 * sync; at most one renderer clock may be enabled at a time.
 */
public final class RendererMediaClock implements MediaClock {

  /** Listener for playback parameter changes. */
  public interface PlaybackParametersListener {

    /** Called when the active playback parameters changed. */
    void onPlaybackParametersChanged(PlaybackParameters newPlaybackParameters);
  }

  public final StandaloneClock standaloneClock;
  public final PlaybackParametersListener listener;

  public boolean isStarted;
  public Renderer currentRenderer;
  public MediaClock rendererClock;
  public boolean isStandalone;

  public RendererMediaClock(PlaybackParametersListener listener, Clock clock) {
    this.listener = listener;
    standaloneClock = new StandaloneClock(clock);
    isStandalone = true;
  }

  /**
   * Disabling any other renderer leaves the current renderer clock in place; only the matching
   * renderer returns the clock to standalone mode.
   */
  public void onRendererDisabled(Renderer renderer) {
    if (renderer == currentRenderer) {
      rendererClock = null;
      currentRenderer = null;
      isStandalone = true;
    }
  }

  /**
   * Starts using the clock of {@code renderer} as the source of time for this clock. Does nothing
   * if {@code renderer's} clock is already used.
   *
   * @throws PlaybackException If multiple renderer media clocks are enabled.
   */
  public void enableRenderer(Renderer renderer) throws PlaybackException {
    MediaClock rendererMediaClock = renderer.getMediaClock();
    // Re-enabling the renderer already providing the clock is a no-op, and a renderer without its
    // own clock is ignored.
    if (rendererMediaClock != null && rendererMediaClock != rendererClock) {
      if (rendererClock != null) {
        throw PlaybackException.createForUnexpected(
            new IllegalStateException("Multiple renderer media clocks enabled."));
      }
      this.rendererClock = rendererMediaClock;
      this.currentRenderer = renderer;
      // The new renderer clock starts with the speed already in effect so playback rate does not
      // jump on handover.
      rendererMediaClock.setPlaybackParameters(standaloneClock.getPlaybackParameters());
    }
  }

  /**
   * Sets the playback parameters on the renderer clock, if any, and on the standalone clock.
   *
   * @param playbackParameters The new {@link PlaybackParameters}.
   */
  @Override
  public void setPlaybackParameters(PlaybackParameters playbackParameters) {
    if (rendererClock != null) {
      rendererClock.setPlaybackParameters(playbackParameters);
      // The renderer clock may not accept the requested parameters, so the standalone clock copies
      // what it actually applied.
      playbackParameters = rendererClock.getPlaybackParameters();
    }
    standaloneClock.setPlaybackParameters(playbackParameters);
  }

  @Override
  public PlaybackParameters getPlaybackParameters() {
    return rendererClock != null
        ? rendererClock.getPlaybackParameters()
        : standaloneClock.getPlaybackParameters();
  }

  /**
   * Resets the position of the standalone clock.
   *
   * @param positionUs The position to set.
   */
  public void resetPosition(long positionUs) {
    standaloneClock.resetPosition(positionUs);
  }

  /**
   * True when time must come from the standalone clock: no renderer clock, renderer ended, or
   * renderer not ready while others are ready or its stream is fully read.
   */
  public final boolean isRendererReadyOrEnded(boolean rendererReady) {
    Renderer currentRenderer = this.currentRenderer;
    return currentRenderer == null
        || currentRenderer.isEnded()
        || (!currentRenderer.isReady()
            && (rendererReady || currentRenderer.hasReadStreamToEnd()));
  }

  /** Starts the standalone clock. */
  public void start() {
    isStarted = true;
    standaloneClock.start();
  }

  /** Stops the standalone clock. */
  public void stop() {
    isStarted = false;
    standaloneClock.stop();
  }

  /**
   * Synchronizes the renderer clock's position with the own clock and returns the current
   * position.
   *
   * @return The synchronized position.
   */
  public long syncAndGetPositionUs(boolean rendererReady) {
    syncClocks(rendererReady);
    return getPositionUs();
  }

  /**
   * Must run before each position read so getPositionUs uses the right source and never moves
   * backwards across a switch.
   */
  public final void syncClocks(boolean rendererReady) {
    if (isRendererReadyOrEnded(rendererReady)) {
      isStandalone = true;
      if (isStarted) {
        standaloneClock.start();
      }
    } else {
      // Safe to require here: isRendererReadyOrEnded returned false, so currentRenderer is set and
      // enableRenderer set rendererClock with it.
      MediaClock rendererClock = Assertions.checkNotNull(this.rendererClock);
      long rendererClockPositionUs = rendererClock.getPositionUs();
      if (isStandalone) {
        // Keep the standalone clock while it is ahead of the renderer clock.
        if (rendererClockPositionUs < standaloneClock.getPositionUs()) {
          // Stopping freezes the standalone position until the renderer clock catches up, e.g.
          // standalone at 5000 and renderer at 4800 keeps reporting 5000.
          standaloneClock.stop();
          return;
        }
        isStandalone = false;
        if (isStarted) {
          standaloneClock.start();
        }
      }
      // The renderer clock leads: copy its position and playback parameters to the standalone
      // clock.
      standaloneClock.resetPosition(rendererClockPositionUs);
      PlaybackParameters playbackParameters = rendererClock.getPlaybackParameters();
      if (!playbackParameters.equals(standaloneClock.getPlaybackParameters())) {
        standaloneClock.setPlaybackParameters(playbackParameters);
        // The listener fires only on a real change, so a renderer clock keeping steady parameters
        // does not trigger repeated callbacks.
        listener.onPlaybackParametersChanged(playbackParameters);
      }
    }
  }

  @Override
  public long getPositionUs() {
    return isStandalone
        ? standaloneClock.getPositionUs()
        : Assertions.checkNotNull(rendererClock).getPositionUs();
  }

}
