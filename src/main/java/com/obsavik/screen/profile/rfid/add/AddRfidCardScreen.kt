/*
 * Collects a card name and tag identifier from two text fields, validates them, and passes a card
 * to the view model to add. The tag field can also be filled by holding an NFC tag to the device.
 * While the activity is resumed, NFC foreground dispatch sends tag intents back to this same
 * activity, and onNewIntent writes the tag id bytes into the tag field as colon-separated hex. The
 * view model's network state toggles the offline indicator and enables or disables the inputs. Its
 * add-card state disables inputs while loading, closes the screen on success and shows a message
 * on error.
 */
package com.obsavik.screen.profile.rfid.add

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.obsavik.R
import com.obsavik.api.RfidCard
import com.obsavik.common.toast
import com.obsavik.handleErrors
import com.obsavik.screen.BaseActivity
import com.obsavik.screen.EditOp
import com.obsavik.screen.inject
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class AddRfidCardScreen : BaseActivity() {

    /**
     * Created lazily on first access, which happens in onCreate when the observers are registered.
     */
    private val viewModel: AddRfidCardScreenViewModel by lazy { inject(this) }

    private var nfcAdapter: NfcAdapter? = null

    /**
     * Stays true until the first network-state value arrives; while it is false the add button's
     * click handler does nothing.
     */
    private var isConnected: Boolean = true

    /**
     * Checks both fields before returning, so both mandatory-field errors can show at once.
     * Returns null if either trimmed value is blank; otherwise it builds a card from both values.
     */
    private fun captureAddViewState(): RfidCard? {
        val name = findViewById<TextInputEditText>(R.id.name).text
            ?.toString()
            .orEmpty()
            .trim()
        
        val error = if (name.isBlank()) {
            findViewById<TextInputLayout>(R.id.name_container).error = getString(R.string.error_mandatory_field)
            true
        } else {
            findViewById<TextInputLayout>(R.id.name_container).error = null
            false
        }

        val tag = findViewById<TextInputEditText>(R.id.tag).text
            ?.toString()
            .orEmpty()
            .trim()
        
        if (tag.isBlank()) {
            findViewById<TextInputLayout>(R.id.tag_container).error = getString(R.string.error_mandatory_field)
        } else {
            findViewById<TextInputLayout>(R.id.tag_container).error = null
            
        }

        return if (error || tag.isBlank()) {
            null
        } else {
            RfidCard(
                name = name,
                identifier = tag
            )
        }
    }

    /**
     * Name, tag and add button are always switched together, so no input stays editable while
     * another is locked.
     */
    private fun enableInputs(enable: Boolean) {
        findViewById<TextInputEditText>(R.id.name).isEnabled = enable
        findViewById<TextInputEditText>(R.id.tag).isEnabled = enable
        findViewById<Button>(R.id.add_card).isEnabled = enable
    }

    /**
     * A null from validation ends here, so no request is sent for invalid input.
     */
    private fun onAddNewCard() {
        val card = captureAddViewState() ?: return
        if (!isConnected) {
            toast(getString(R.string.error_connection))
        }
        viewModel.addCard(card)
    }

    /**
     * Each byte is masked with 0xFF to treat it as unsigned, written as lowercase hex, padded to
     * two digits and joined with colons; for example, bytes 0x04, 0xA1 and 0x0F give "04:a1:0f".
     */
    private fun toHexString(uid: ByteArray): String {
        return uid.map { Integer.toHexString(it.toInt() and 0xFF).let {
                s -> if (s.length == 1) "0$s" else s
        }}.joinToString(":")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_rfid_card_screen)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        
        // The adapter is null on devices without NFC, and that null hides the scan menu and skips
        // foreground dispatch.
        nfcAdapter =  NfcAdapter.getDefaultAdapter(this)

        
        // Losing the connection shows the offline indicator and locks the inputs; getting it back
        // hides the indicator and unlocks them.
        viewModel.networkState.observe(this) { connected ->
            isConnected = connected
            findViewById<TextView>(R.id.offline_indicator).visibility =
                if (!connected) View.VISIBLE else View.GONE
            enableInputs(connected)
        }

        viewModel.addCard.observe(this) { state ->
            when (state) {
                is EditOp.Loading -> enableInputs(false)
                is EditOp.Finished<*> -> {
                    enableInputs(true)
                    // The fields are cleared before finish() closes the screen.
                    findViewById<TextInputEditText>(R.id.name).setText("")
                    findViewById<TextInputEditText>(R.id.tag).setText("")
                    finish()
                }
                is EditOp.Error -> {
                    enableInputs(true)
                    // Only the "bad_request" code is shown as the card-already-exists message;
                    // every other code goes to the shared error handler, anchored on the toolbar.
                    if(state.code=="bad_request")
                        toast(getString(R.string.rfid_cards_add_already_exist))
                    else
                        findViewById<Toolbar>(R.id.toolbar).handleErrors(state)
                }
                else -> enableInputs(true)
            }
        }

        findViewById<Button>(R.id.add_card).setOnClickListener {
            if (!isConnected) {
                return@setOnClickListener
            }
            onAddNewCard()
        }
    }

    /**
     * The scan item is offered only when an adapter exists; returning true still lets the menu be
     * shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (nfcAdapter != null) {
            menuInflater.inflate(R.menu.add_rfid_card_menu, menu)
        }
        return true
    }

    /**
     * Tags reach this method because foreground dispatch targets this activity with
     * FLAG_ACTIVITY_SINGLE_TOP. All three NFC actions read the same EXTRA_TAG extra and take its
     * id.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent?.action.isNullOrBlank()) return
        val uid: ByteArray? =
            when(intent?.action){
                NfcAdapter.ACTION_TECH_DISCOVERED ->{
                    (intent?.getParcelableExtra(NfcAdapter.EXTRA_TAG) as Tag?)?.id
                }
                NfcAdapter.ACTION_TAG_DISCOVERED ->{
                    (intent?.getParcelableExtra(NfcAdapter.EXTRA_TAG) as Tag?)?.id
                }
                NfcAdapter.ACTION_NDEF_DISCOVERED ->{
                    (intent?.getParcelableExtra(NfcAdapter.EXTRA_TAG) as Tag?)?.id
                }
                else ->
                    null
            }
        // An unrecognised action or a missing tag leaves uid null and shows the error toast
        // instead.
        if(uid != null){
            findViewById<TextInputEditText>(R.id.tag).setText(toHexString(uid))
        }else{
            toast("Error. Missing Id")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            // This item only shows a hint; the actual read arrives through foreground dispatch in
            // onNewIntent.
            R.id.scan_rfid_card ->{
                if (nfcAdapter != null)
                    toast("Try scanning RFID card")
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Disabling here pairs with enabling in onResume, so tags are routed here only while the
        // activity is in the foreground.
        nfcAdapter?.disableForegroundDispatch(this)
    }

    override fun onResume() {
        super.onResume()
        if (nfcAdapter != null){
            // Route scanned NFC tags to this activity while it is in the foreground
            val intent = Intent(this, AddRfidCardScreen::class.java).addCategory(Intent.CATEGORY_DEFAULT).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // FLAG_MUTABLE lets the system add the tag extras to this PendingIntent. The tech-list
            // array limits which tags match ACTION_TECH_DISCOVERED.
            nfcAdapter?.enableForegroundDispatch(this, PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE),
                arrayOf(
                    IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED),
                    IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED),
                    IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)
                ),
                arrayOf(arrayOf(Ndef::class.java.name, NdefFormatable::class.java.name)) )
        }

    }
}
