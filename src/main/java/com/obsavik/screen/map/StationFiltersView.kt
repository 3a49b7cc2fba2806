/*
 * Renders the station filter panel and sends the user's choices to stationFiltersTracker. Every
 * constructor inflates the layout into this view and wires the listeners, so any inflation path
 * gives the same behaviour. User edits are forwarded inside coroutines on a scope that exists only
 * while the view is attached. restoreViewState pushes saved filters back into the widgets. Each
 * listener skips changes it did not get from the user, so restoring state does not echo back into
 * the tracker.
 */
package com.obsavik.screen.map

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.obsavik.R
import com.obsavik.StationFilters
import com.obsavik.databinding.StationFiltersBinding
import com.obsavik.stationFiltersTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class StationFiltersView : LinearLayout {

    private lateinit var binding: StationFiltersBinding
    /**
     * Null while detached, so events that happen before attach or after detach are dropped rather
     * than launched.
     */
    private var scope: CoroutineScope? = null

    constructor(context: Context) : super(context) {
        binding = StationFiltersBinding.inflate(LayoutInflater.from(context), this)
        initListeners()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = StationFiltersBinding.inflate(LayoutInflater.from(context), this)
        initListeners()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        binding = StationFiltersBinding.inflate(LayoutInflater.from(context), this)
        initListeners()
    }

    private fun initListeners() {
        binding.filtersMaxPower.apply {
            setLabelFormatter(::readableMaxValue)
            // values[0] is the lower thumb and values[1] the upper one. The label is refreshed on
            // every change, including programmatic ones.
            addOnChangeListener { slider, _, fromUser ->
                val minValueFromSlider = slider.values[0]
                val maxValueFromSlider = slider.values[1]

                binding.filtersMaxPowerSelectedValues.text = resources.getString(
                    R.string.from_to, readableMaxValue(minValueFromSlider), readableMaxValue(maxValueFromSlider))
                // Setting values in restoreViewState fires this listener with fromUser false.
                // Returning here keeps restored values from being sent back to the tracker.
                if (!fromUser) return@addOnChangeListener
                scope?.launch {
                    stationFiltersTracker.value.maxPowerChanged(
                        fromRangeSliderValue(minValueFromSlider),
                        fromRangeSliderValue(maxValueFromSlider)
                    )
                }
            }
        }


        binding.filterPlugChademo.setOnCheckedChangeListener { view, isChecked ->
            if (!view.isPressed) return@setOnCheckedChangeListener
            plugSelected(6, isChecked)
        }

        binding.filterPlugCcs.setOnCheckedChangeListener { view, isChecked ->
            if (!view.isPressed) return@setOnCheckedChangeListener
            plugSelected(5, isChecked)
        }

        binding.filterPlugType2.setOnCheckedChangeListener { view, isChecked ->
            if (!view.isPressed) return@setOnCheckedChangeListener
            plugSelected(1, isChecked)
        }

        binding.filterPlugUnknown.setOnCheckedChangeListener { view, isChecked ->
            if (!view.isPressed) return@setOnCheckedChangeListener
            plugSelected(0, isChecked)
        }

        binding.withPartners.setOnCheckedChangeListener { view, isChecked ->
            if (!view.isPressed) return@setOnCheckedChangeListener
            scope?.launch {
                stationFiltersTracker.value.enableRoaming(isChecked)
            }
        }

        binding.availableOnly.setOnCheckedChangeListener { view, isChecked ->
            if (!view.isPressed) return@setOnCheckedChangeListener
            scope?.launch {
                stationFiltersTracker.value.onlyAvailable(isChecked)
            }
        }
    }

    /**
     * Each plug checkbox passes its own numeric id here. restoreViewState looks up the same ids as
     * strings.
     */
    private fun plugSelected(plug: Int, checked: Boolean) {
        scope?.launch {
            stationFiltersTracker.value.plugSelected(plug, checked)
        }
    }

    /**
     * Takes a slider value, not kW. For example, 0.5 gives "50kW", while exactly 1.75 gives
     * "175kW+".
     */
    private fun readableMaxValue(value: Float) = if (value == 1.75f) "175kW+" else "%.0fkW".format(value*100)

    // The slider works in units of 100 kW
    internal fun fromRangeSliderValue(value: Float): Float {
        return value * 100F
    }

    /**
     * Inverse of fromRangeSliderValue, so 150 kW becomes 1.5 on the slider.
     */
    private fun toRangeSliderValue(value: Float): Float {
        return value / 100F
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A fresh scope is made on each attach. SupervisorJob keeps one failing tracker call from
        // cancelling the others.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels tracker updates still pending, so none run after the view has left the window.
        scope?.cancel()
        scope = null
    }

    /**
     * Returns the same filters it was given. For example, maxPowerMin 0 and maxPowerMax 175 become
     * slider values [0, 1.75] and labels "0kW" and "175kW+".
     */
    fun restoreViewState(filters: StationFilters): StationFilters {
        binding.withPartners.isChecked = filters.roamingEnabled
        binding.availableOnly.isChecked = filters.onlyAvailable
        binding.filterPlugCcs.isChecked = filters.plugs.contains("5")
        binding.filterPlugChademo.isChecked = filters.plugs.contains("6")
        binding.filterPlugType2.isChecked = filters.plugs.contains("1")
        binding.filterPlugUnknown.isChecked = filters.plugs.contains("0")

        // Also written by the slider listener, but this sets the label even when assigning values
        // does not change the slider.
        binding.filtersMaxPowerSelectedValues.text = context.getString(R.string.from_to, readableMaxValue(
            toRangeSliderValue(filters.maxPowerMin)
        ), readableMaxValue(toRangeSliderValue(filters.maxPowerMax)))
        binding.filtersMaxPower.values = listOf(
            toRangeSliderValue(filters.maxPowerMin),
            toRangeSliderValue(filters.maxPowerMax)
        )
        return filters
    }
}
