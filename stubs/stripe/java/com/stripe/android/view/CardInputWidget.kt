// Stand-in of Stripe's CardInputWidget (billing service, not reachable here): a row of fields for
// the card number, expiry (MM/YY) and CVC. cardParams is null while the card is incomplete.
// Only the members the app calls.
package com.stripe.android.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import com.stripe.android.model.CardParams

class CardInputWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val numberField = field("Card number", InputType.TYPE_CLASS_NUMBER, 2f)
    private val expiryField = field("MM/YY", InputType.TYPE_CLASS_DATETIME, 1f)
    private val cvcField = field("CVC", InputType.TYPE_CLASS_NUMBER, 1f)

    init {
        orientation = HORIZONTAL
        addView(numberField)
        addView(expiryField)
        addView(cvcField)
    }

    private fun field(hint: String, inputType: Int, weight: Float) = EditText(context).apply {
        this.hint = hint
        contentDescription = hint
        this.inputType = inputType
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, weight)
    }

    val cardParams: CardParams?
        get() {
            val number = numberField.text.toString().filter { !it.isWhitespace() }
            val expiry = expiryField.text.toString().filter { it.isDigit() }
            if (expiry.length != 4) return null
            val params = CardParams(
                number,
                expiry.substring(0, 2).toInt(),
                2000 + expiry.substring(2).toInt(),
                cvcField.text.toString().trim()
            )
            return if (params.isComplete()) params else null
        }
}
