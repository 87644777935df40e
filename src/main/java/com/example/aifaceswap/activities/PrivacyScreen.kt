/*
 * Shows the terms screen: a policy sentence in which two phrases become clickable links,
 * pre-selected check marks, a checkbox and an agree button. setupContent finds each phrase in the
 * localized string and attaches a LinkSpan carrying that phrase's index. It then gives the
 * TextView LinkMovementMethod so the spans receive taps. The listeners share the same binding and
 * activity and differ only by a numeric argument.
 */
package com.example.aifaceswap.activities

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod

import com.example.aifaceswap.R

import ui.actions.UiActionHandler
import animation.ScaleAnimator
import app.ui.BaseActivity
import app.databinding.PrivacyScreenBinding
import listeners.PrivacyCheckListener
import animation.AnimationUtils2
import app.imageflow.LinkSpan
import app.imageflow.PrivacyBindingInflater
import app.imageflow.PrivacyTouchListener
import androidx.core.content.ContextCompat as ContextColors
import click.DebouncedClickListener

class PrivacyScreen : BaseActivity<PrivacyScreenBinding>(
    ::PrivacyBindingInflater
) {

    override fun initViews() {
        finishAffinity()

    }

    override fun setupContent(savedInstanceState: Bundle?) {
        window.statusBarColor = ContextColors.getColor(this, R.color.white)

        binding?.apply privacyBinding@{
            val policyText =
                getString(R.string.by_agreeing_you_accept_our_terms_s_amp_conditions_and_privacy_policy)

            val spannable = SpannableString(policyText)


            // Each clickable phrase paired with the link it opens
            val spanNameIndices =
                listOf(
                    "Terms & Conditions" to 0,
                    "Privacy Policy" to 1
                )


            // Each phrase must appear verbatim in the resource string, because indexOf returns -1
            // otherwise and setSpan rejects a negative start. Only the first occurrence of a
            // phrase gets linked.
            for (spanNameIndex in spanNameIndices) {

                val spanName = spanNameIndex.first
                val start = policyText.indexOf(spanName)
                // End is exclusive: "Terms & Conditions" has 18 characters, so a start of 23 gives
                // an end of 41.
                val end = start + spanName.length

                val customClickableSpan =
                    LinkSpan(
                        this@PrivacyScreen,
                        spanNameIndex.second
                    )

                // With EXCLUSIVE_EXCLUSIVE, text inserted at either boundary stays outside the
                // link.
                spannable.setSpan(
                    customClickableSpan,
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            policyTextView.apply {
                text = spannable
                // ClickableSpans only receive taps through a link movement method, and the
                // transparent highlight hides the tap tint.
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor =
                    Color.TRANSPARENT

                // The text view and the checkbox both get a PrivacyTouchListener built from the
                // same binding and activity, differing only in the last argument.
                setOnTouchListener(
                    PrivacyTouchListener(
                        this@privacyBinding,
                        this@PrivacyScreen,
                        1
                    )
                )
            }

            // Both check marks start in their selected state.
            termsCheck.isSelected = true
            privacyCheck.isSelected = true
            topBar.playAnimation()

            checkBox.apply {
                setOnTouchListener(
                    PrivacyTouchListener(
                        this@privacyBinding,
                        this@PrivacyScreen,
                        0
                    )
                )
                // This listener receives only the binding, not the activity.
                setOnCheckedChangeListener(PrivacyCheckListener(this@privacyBinding, 1))
            }
            agreeBtn.run {
                // The bound invoke reference is captured once, so one UiActionHandler instance
                // serves every click that passes the 500L wrapper.
                setOnClickListener(
                    DebouncedClickListener(
                        500L,
                        UiActionHandler(
                            7,
                            this@privacyBinding,
                            this@PrivacyScreen
                        )::invoke
                    )
                )
                ScaleAnimator(this, 0.90f, 100)
                AnimationUtils2.animateView(this, 330)
            }

        }

    }



}
