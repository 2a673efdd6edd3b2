/*
 * Walks the user through three intro steps, with each step shown by a new instance of this
 * activity. The step number, counted from 1, arrives in the PAGE_INDEX extra and defaults to 1.
 * Previous and next finish the current screen and start a new one with the step one lower or
 * higher. On the last step, next only closes the flow. updateStep fills the text and image from
 * parallel arrays indexed by currentStep - 1.
 */
package com.jalnolor.m

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import androidx.core.content.ContextCompat
import com.jalnolor.IntentExtraKey
import com.jalnolor.IntelyFormsStepsBinding
import androidx.core.content.res.ResourcesCompat

class IntelyFormsSteps : AppCompatActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE, BindingFactory(this))
    /**
     * Must stay within 1 to stepIcons.size; any other PAGE_INDEX makes updateStep index outside
     * the arrays.
     */
    private var currentStep = 1
    /**
     * Its size sets the step count (3); stepTitles, stepDescriptions and stepIndicators must have
     * the same length.
     */
    private var stepIcons = arrayOf(
        R.drawable.icon_immunization,
        R.drawable.icon_i9,
        R.drawable.icon_relax
    )
    private var stepTitles = arrayOf<String>()
    private var stepDescriptions = arrayOf<String>()
    private var stepIndicators = ArrayList<ImageView>()

    class BindingFactory(private val activity: AppCompatActivity) : Function0<IntelyFormsStepsBinding> {
        override fun invoke(): IntelyFormsStepsBinding = IntelyFormsStepsBinding.inflate(activity.layoutInflater)
    }

    /**
     * Only the current step's indicator gets the filled circle; the others keep their layout
     * drawable. On step 3 this shows icon_relax, fills index_2, and changes the button to
     * "complete" with its icon hidden.
     */
    private fun updateStep() {
        binding.stepText.text = "Step ${currentStep}"
        binding.titleText.text = stepTitles[currentStep - 1]
        binding.descriptionText.text = stepDescriptions[currentStep - 1]
        binding.stepImage.setImageDrawable(ContextCompat.getDrawable(this, stepIcons[currentStep - 1]))

        stepIndicators[currentStep - 1].setImageDrawable(
            ResourcesCompat.getDrawable(resources, R.drawable.color_canvas_circle, null)
        )

        if (currentStep == stepIcons.size) {
            binding.nextButton.text = getString(R.string.complete)
            binding.nextButton.setIconVisible(false)
        }
    }

    /**
     * Does nothing on step 1, so the screen stays open.
     */
    private fun goToPreviousStep() {
        if (currentStep > 1) {
            finish()

            Intent(this, IntelyFormsSteps::class.java).also {
                it.putExtra(IntentExtraKey.PAGE_INDEX.key, currentStep - 1)
                startActivity(it)
                overridePendingTransition(R.anim.abc_slide_in_top, R.anim.slide_out_bottom)
            }
        }
    }

    /**
     * On the last step no new activity starts; finish and the slide-out animation still run.
     */
    private fun goToNextStep() {
        if (currentStep < stepIcons.size) {
            Intent(this, IntelyFormsSteps::class.java).also {
                it.putExtra(IntentExtraKey.PAGE_INDEX.key, currentStep + 1)
                startActivity(it)
            }
        }

        finish()
        overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.slide_out_top)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tools.setStatusBarColor(window.decorView, this)

        intent.extras?.also {
            if (intent.hasExtra(IntentExtraKey.PAGE_INDEX.key)) {
                // Read only when the extra exists, so the default of 1 holds otherwise.
                currentStep = it.getInt(IntentExtraKey.PAGE_INDEX.key)
            }
        }

        // Must run before the findViewById calls below, which search this content.
        setContentView(binding.root)

        // Filled in onCreate because getString needs a created activity.
        stepTitles = arrayOf(
            getString(R.string.immunizations_and_tuberculosis_screening),
            getString(R.string.form_i9_screening),
            getString(R.string.letters_of_relaxation)
        )

        stepDescriptions = arrayOf(
            getString(R.string.supply_immunization_and_tuberculosis_valid_documents),
            getString(R.string.supply_valid_i9_forms),
            getString(R.string.supply_a_valid_letter_of_relaxation)
        )

        stepIndicators.clear()
        stepIndicators.add(findViewById<View>(R.id.index_0) as ImageView)
        stepIndicators.add(findViewById<View>(R.id.index_1) as ImageView)
        stepIndicators.add(findViewById<View>(R.id.index_2) as ImageView)

        binding.closeButton.setOnClickListener {
            finish()
        }

        binding.previousButton.setOnClickListener {
            goToPreviousStep()
        }

        binding.nextButton.setOnClickListener {
            goToNextStep()
        }

        updateStep()
    }

    /**
     * The back key is handled here without calling super, so it steps back instead of closing the
     * screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goToPreviousStep()
            return false
        }

        return super.onKeyDown(keyCode, event)
    }
}
