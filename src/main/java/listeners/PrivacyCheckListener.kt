package listeners

import android.widget.CompoundButton
import app.databinding.PrivacyScreenBinding

/** Kind 1: the agree button looks enabled only while the box is ticked. */
class PrivacyCheckListener(private val binding: PrivacyScreenBinding, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        binding.agreeBtn.alpha = if (isChecked) 1.0f else 0.5f
    }
}
