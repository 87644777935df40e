/*
 * One static MutableStateFlow of Boolean, starting at false and shared by all code that uses this
 * class.
 */
package app.selvadex;


import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class ViewModelState {
    public static final MutableStateFlow<Boolean> state;

    static {
        Boolean initial = Boolean.FALSE;
        state = StateFlowKt.MutableStateFlow(initial);
    }
}
