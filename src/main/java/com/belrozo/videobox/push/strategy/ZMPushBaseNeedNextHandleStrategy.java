package com.belrozo.videobox.push.strategy;

/**
 * A strategy that may pass the push on to the next strategy of its group.
 */
public abstract class ZMPushBaseNeedNextHandleStrategy extends ZMPushBaseStrategy {

    private static final long serialVersionUID = 1L;

    private boolean needNextStrategyHandle;

    public boolean isNeedNextStrategyHandle() {
        return needNextStrategyHandle;
    }

    protected void setNeedNextStrategyHandle(boolean needNextStrategyHandle) {
        this.needNextStrategyHandle = needNextStrategyHandle;
    }
}
