/*
 * Shows a full-screen back-camera preview matched to the window's aspect ratio, lets the user
 * switch the torch, and on a tap captures a photo that CardScannerViewModel turns into card
 * details. The camera is bound in a listener that runs on the main thread once the camera provider
 * is ready. That listener also sets imageCapture and cameraControl, which the scan and flash taps
 * read later. Both a scan result and the manual-entry tap end in showCardDetails.
 */
package com.dorviza.kotlin.feature_saving_card_scan

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.window.layout.WindowMetricsCalculator
import app.analytics.TrackingFacade
import app.util3.Logger
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.CameraScanBinding
import com.dorviza.patientapp.ui.common.LoadingDialogHelper
import com.dorviza.patientapp.utils.permission.PermissionRequests
import com.dorviza.risa.ui.fragments.BaseRisaFragment

/**
 * Risa's camera screen for scanning the savings card (SavingsCardFragment and CardScanFragment open
 * it): a back-camera preview whose capture CardScannerViewModel reads; the number and expiry read
 * go back to CardScanFragment, as does entering the details by hand.
 */
class CardScanCameraFragment : BaseRisaFragment() {

    private lateinit var binding: CameraScanBinding
    /**
     * Assigned only inside the provider listener in startCamera, so onScanCardClicked checks
     * isInitialized and ignores a tap that comes before then.
     */
    private lateinit var imageCapture: ImageCapture
    /**
     * Null until the camera is bound, and it stays null if binding throws; the flash tap then
     * changes only the icon.
     */
    private var cameraControl: CameraControl? = null
    /**
     * Local torch state that starts off and is flipped on each flash tap; it is never read back
     * from the camera.
     */
    private var flashOn = false
    /**
     * Screen name taken from the arguments for clearBackStackTo; it is empty when the argument is
     * absent.
     */
    private var fromScreenName = ""
    private val viewModel: CardScannerViewModel by viewModels()

    private fun requestCameraPermission() {
        // Devices without any camera get no permission prompt.
        if (requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            PermissionRequests.requestCamera(activity) { }
        }
    }

    private fun startCamera() {
        val bounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity()).bounds
        // For a 1080x2400 window the ratio is about 2.22, which is closer to 16:9 than to 4:3, so
        // RATIO_16_9 is used for both the preview and the capture.
        val screenAspectRatio = viewModel.selectAspectRatio(bounds.width(), bounds.height())
        // Read before the listener and on a posted call, when the preview is attached, so the
        // preview and the capture share the display's rotation.
        val rotation = binding.cameraPreview.display.rotation
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor once the provider future completes, so get()
        // below returns without waiting.
        cameraProviderFuture.addListener({
            val preview = Preview.Builder()
                .setResolutionSelector(ResolutionSelector.Builder()
                    .setAspectRatioStrategy(AspectRatioStrategy(screenAspectRatio, AspectRatioStrategy.FALLBACK_RULE_AUTO))
                    .build())
                .setTargetRotation(rotation)
                .build()
                .also { it.setSurfaceProvider(binding.cameraPreview.surfaceProvider) }
            // Built with the same ratio and rotation as the preview, so the captured frame matches
            // what the user framed.
            imageCapture = viewModel.createImageCapture(screenAspectRatio, rotation)
            val cameraProvider = cameraProviderFuture.get()
            // Removes any earlier bindings before binding again, so a repeated start does not add
            // use cases on top of old ones.
            cameraProvider.unbindAll()
            try {
                // Bound to the fragment's lifecycle, so CameraX opens and closes the camera as the
                // fragment starts and stops.
                val camera = cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture)
                cameraControl = camera.cameraControl
            } catch (e: Exception) {
                // A failed bind is only logged; imageCapture is already assigned, but
                // cameraControl stays null.
                Logger.log(message = "Card scan error: " + e.localizedMessage)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TrackingFacade.trackScreenView(Brand.SKYRIZI, "savings card scan")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_card_scan_camera, container, false)
        fromScreenName = arguments?.getString(ARG_FROM_SCREEN_NAME) ?: ""
        // Called before the posted camera start in onViewCreated; the permission callback is
        // empty, so nothing waits on the answer.
        requestCameraPermission()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The preview has a display only once attached, so the camera starts in a posted step.
        binding.cameraPreview.post { startCamera() }
        binding.scanCardText.setOnClickListener { onScanCardClicked() }
        binding.enterDetailsManuallyText.setOnClickListener { showCardDetails(CardDetails()) }
        binding.flashImage.setOnClickListener { onFlashClicked() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so navigation and the bars are hidden again after returning from
        // another screen.
        setNavigationEnabled(false)
        hideTopBanner()
        hideBottomBar()
        hideProgressBar()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    private fun onScanCardClicked() {
        if (!::imageCapture.isInitialized) return
        // The dialog is dismissed in showCardDetails, which both a recognition result and a
        // capture error lead to.
        LoadingDialogHelper.show(requireContext(), "")
        // The same file name is written here on every scan, so each capture replaces the last one.
        viewModel.setOutputDirectory(requireContext().filesDir)
        // The context comes through a provider, so it is fetched again when the saved image is
        // processed.
        viewModel.takePicture(imageCapture, { showCardDetails(it) }, { requireContext() })
    }

    /** Back to the screen the scan was opened from, then the card form with what was read. */
    private fun showCardDetails(cardDetails: CardDetails) {
        LoadingDialogHelper.dismiss()
        clearBackStackTo(fromScreenName)
        val cardNumber = cardDetails.getCardNumber()
        val expiry = cardDetails.getExpiry()
        // The flag is true when the number or the expiry is non-empty; a capture error passes two
        // empty strings, so the flag is false in that case.
        showFragment2(CardScanFragment.createInstance(cardNumber, expiry, cardNumber.isNotEmpty() || expiry.isNotEmpty()), true)
    }

    private fun onFlashClicked() {
        // Flipped before the torch call; when cameraControl is null, only the icon follows the new
        // state.
        flashOn = !flashOn
        cameraControl?.enableTorch(flashOn)
        binding.flashImage.setImageResource(if (flashOn) R.drawable.flash_on else R.drawable.flash_off)
    }

    companion object {
        const val ARG_FROM_SCREEN_NAME = "from_screen_name"

        @JvmStatic
        fun newInstance(fromScreen: String): CardScanCameraFragment {
            val fragment = CardScanCameraFragment()
            fragment.arguments = Bundle().apply { putString(ARG_FROM_SCREEN_NAME, fromScreen) }
            return fragment
        }
    }
}
