package app.selvadex;

import androidx.lifecycle.P;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class ViewModelState {
    public static final MutableStateFlow state;

    static {
        Boolean initial = Boolean.FALSE;
        // This P instance is discarded; only state keeps the initial value.
        new P(initial);
        state = StateFlowKt.MutableStateFlow(initial);
    }
}
