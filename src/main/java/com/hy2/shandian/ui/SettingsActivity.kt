package com.hy2.shandian.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.hy2.shandian.R
import com.hy2.shandian.databinding.ActivitySettingsBinding
import com.hy2.shandian.ui.base.BaseActivity
import com.hy2.shandian.viewmodel.SettingsViewModel

class SettingsActivity : BaseActivity() {

    private val binding: ActivitySettingsBinding by lazy {
        ActivitySettingsBinding.inflate(layoutInflater)
    }
    private val settingsViewModel: SettingsViewModel by lazy {
        ViewModelProvider(this).get(SettingsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Every preference the fragment changes is copied into MmkvManager's settings by the view
        // model from now until the screen is finished for good.
        settingsViewModel.startListenPreferenceChange()

        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_settings, SettingsFragment())
                .commit()
        }
    }

    /**
     * A nested (not inner) class, so the fragment manager can create it again after a recreation.
     */
    class SettingsFragment : PreferenceFragmentCompat() {

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.pref_settings, rootKey)

            // MainActivity says whether the service is running. The mode (VPN or proxy only) is
            // chosen when the service starts, so it can be changed only while it is stopped.
            val isRunning = requireActivity().intent.getBooleanExtra("isRunning", false)
            findPreference<Preference>("pref_mode")?.isEnabled = !isRunning
        }
    }
}
