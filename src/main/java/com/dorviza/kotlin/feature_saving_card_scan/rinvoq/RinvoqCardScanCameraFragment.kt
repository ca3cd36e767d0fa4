/*
 * Shows a live back-camera preview for scanning a savings card, takes a photo through the view
 * model and opens a card details screen with the number and expiry it finds. onCreateView reads
 * the source screen name and asks for camera permission. onViewCreated posts startCamera, which
 * gets the camera provider in the background and, on the main thread, builds the preview and image
 * capture and binds them to this fragment's lifecycle. imageCapture, cameraControl and cameraInfo
 * are lateinit and are set only after binding, so the tap handlers check isInitialized first.
 * flashOn holds the torch state, which is applied at bind time and again on each toggle.
 */
package com.dorviza.kotlin.feature_saving_card_scan.rinvoq

import app.analytics.TrackingFacade
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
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
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.kotlin.feature_saving_card_scan.CardDetails
import com.dorviza.kotlin.feature_saving_card_scan.CardScannerViewModel
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.CameraScanBinding2
import com.dorviza.patientapp.ui.common.LoadingDialogHelper
import com.dorviza.patientapp.utils.permission.PermissionRequests
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment
import com.dorviza.upadac.ui.fragments.resources.ResourcesSavingsFragment
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import app.util3.Logger

class RinvoqCardScanCameraFragment : BaseUpadacFragment() {

    /**
     * Torch state that the user toggles; bindCameraUseCases applies it again, so a rebind keeps
     * the torch in step with the icon.
     */
    private var flashOn = false
    private lateinit var binding: CameraScanBinding2
    /**
     * Assigned in installPreview once the provider is ready, and read by onScanCardClicked only
     * after its isInitialized check.
     */
    private lateinit var imageCapture: ImageCapture
    /**
     * Set only when bindToLifecycle succeeds; if binding throws it stays uninitialized, which is
     * why onFlashClicked checks it.
     */
    private lateinit var cameraControl: CameraControl
    private lateinit var cameraInfo: CameraInfo
    /**
     * Navigation target for the manual-entry path; it is an empty string when the argument is
     * missing.
     */
    private var fromScreenName = ""
    private var cardNumberDraft = ""
    private var expiryDraft = ""
    private val viewModel: CardScannerViewModel by viewModels()

    /**
     * No request is made on a device that reports no camera. startCamera is posted from
     * onViewCreated whatever the permission outcome is.
     */
    private fun requestCameraPermission() {
        if (hasCameraFeature(requireContext())) {
            PermissionRequests.requestCamera(activity) { granted ->
                onCameraPermissionResult(granted)
            }
        }
    }

    /**
     * FEATURE_CAMERA_ANY is true for any camera on the device, not only a back-facing one.
     */
    private fun hasCameraFeature(context: Context) = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)

    // No action is taken on the permission result.
    private fun onCameraPermissionResult(granted: Boolean) {
    }

    /**
     * Full screen name used as the page field of the form-submit event.
     */
    private fun getAnalyticsScreenName(): String = TrackingFacade.buildFullScreenName(
        Brand.RINVOQ,
        "savings card scan"
    )

    private fun getFilesDirectory(context: Context): File = context.filesDir

    /**
     * This reads the preview view's display for its rotation, so it runs from a post after the
     * view is attached rather than directly in onViewCreated.
     */
    private fun startCamera() {
        val metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity()).bounds
        // The view model turns the window's width and height into an aspect ratio value. That
        // value feeds both the preview's resolution selector and the image capture, so the two
        // share one ratio.
        val screenAspectRatio = viewModel.selectAspectRatio(metrics.width(), metrics.height())
        val rotation = binding.cameraPreview.display.rotation
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()
        val resolutionSelector = createCameraResolutionSelector(screenAspectRatio)
        // getInstance returns a future; the listener runs on the main executor, so binding and
        // view access stay on the main thread.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener({
            onCameraProviderReady(cameraProviderFuture, resolutionSelector, rotation, screenAspectRatio, cameraSelector)
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun onCameraProviderReady(
        cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
        resolutionSelector: ResolutionSelector,
        rotation: Int,
        screenAspectRatio: Int,
        cameraSelector: CameraSelector,
    ) {
        // get does not block here because the listener only runs once the future has completed; a
        // failed future throws from get, and nothing here catches it.
        val cameraProvider = cameraProviderFuture.get()
        installPreview(cameraProvider, resolutionSelector, rotation, screenAspectRatio, cameraSelector)
    }


    /**
     * The rotation is captured once when startCamera runs. The surface provider connects the
     * preview stream to the layout's PreviewView.
     */
    private fun createPreviewBuilder(rotation: Int, resolutionSelector: ResolutionSelector) = Preview.Builder()
        .setResolutionSelector(resolutionSelector)
        .setTargetRotation(rotation)
        .build()
        .also { preview -> preview.setSurfaceProvider(binding.cameraPreview.surfaceProvider) }

    /**
     * With FALLBACK_RULE_AUTO, CameraX picks the closest supported ratio when the requested one is
     * unavailable instead of failing.
     */
    private fun createCameraResolutionSelector(screenAspectRatio: Int) = ResolutionSelector.Builder()
        .setAspectRatioStrategy(
            AspectRatioStrategy(
                screenAspectRatio,
                AspectRatioStrategy.FALLBACK_RULE_AUTO
            )
        )
        .build()

    private fun installPreview(
        cameraProvider: ProcessCameraProvider,
        resolutionSelector: ResolutionSelector,
        rotation: Int,
        screenAspectRatio: Int,
        cameraSelector: CameraSelector,
    ) {
        val preview = createPreviewBuilder(rotation, resolutionSelector)
        // Built from the same ratio and rotation as the preview.
        imageCapture = viewModel.createImageCapture(screenAspectRatio, rotation)

        // Clears use cases bound by an earlier start, so a second start does not try to bind on
        // top of them.
        cameraProvider.unbindAll()
        bindCameraUseCases(cameraProvider, cameraSelector, preview)
    }

    private fun bindCameraUseCases(
        cameraProvider: ProcessCameraProvider,
        cameraSelector: CameraSelector,
        preview: Preview,
    ) {
        try {
            // Tied to the fragment's lifecycle, so CameraX opens and closes the camera as the
            // fragment starts and stops. Any exception, such as a missing back camera or an
            // unsupported use case combination, is only logged.
            val camera = cameraProvider.bindToLifecycle(
                this, cameraSelector, preview, imageCapture
            )
            val control = camera.cameraControl
            // 0f is the minimum of the linear zoom range, so each bind starts fully zoomed out.
            control.setLinearZoom(0f)
            control.enableTorch(flashOn)
            cameraControl = control
            cameraInfo = camera.cameraInfo
        } catch (e: Exception) {
            Logger.log(message = "Card scan error: " + e.localizedMessage)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked once per fragment instance rather than on each view recreation.
        TrackingFacade.trackScreenView(Brand.RINVOQ, "savings card scan")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rinvoq_card_scan_camera, container, false)
        fromScreenName = arguments?.getString(ARG_FROM_SCREEN_NAME) ?: ""
        requestCameraPermission()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the drafts and calls the base class to turn off navigation and hide the header,
        // bottom bar and footer when the view goes away.
        cardNumberDraft = ""
        expiryDraft = ""
        setNavigationEnabled(false)
        hideHeader()
        hideBottomBar()
        hideFooter()
    }

    // Back is handled here only while the loading overlay is not shown.
    override fun handleBackPress(): Boolean {
       // The !! requires the activity layout to contain loading_overlay; when the activity is null
       // this returns false without looking it up.
       return activity != null && requireActivity().findViewById<View>(R.id.loading_overlay)!!.visibility != View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Posting waits until the preview view is attached and laid out before the camera starts.
        binding.cameraPreview.post { startCameraPosted() }
        markAccessibilityComponents()
        context?.let {
            // The starting description matches flashOn being false.
            AccessibilityHelper.setDescription(binding.flashImage, it.getString(R.string.turn_on_flash_clue))
        }
        binding.scanCardText.setOnClickListener { view -> onScanCardClicked(view) }
        binding.enterDetailsManuallyText.setOnClickListener { view ->
            onEnterManuallyClicked(view)
        }
        binding.flashImage.setOnClickListener { view -> onFlashClicked(view) }
    }

    private fun markAccessibilityComponents() {
        AccessibilityHelper.markAsButton(binding.scanCardText)
        AccessibilityHelper.markAsButton(binding.enterDetailsManuallyText)
        AccessibilityHelper.markAsButton(binding.flashImage)
    }

    private fun startCameraPosted() {
        startCamera()
    }

    private fun onScanCardClicked(view: View) {
        if (!::imageCapture.isInitialized) return
        TrackingFacade.trackFormSubmit(
            Brand.RINVOQ,
            getAnalyticsScreenName(),
            "savings card scan",
            "complete savings card payment",
            "step 1",
            "form-initiation",
            "savings card scan",
            "scan",
            "16-digit number",
            "",
            "",
            "",
            "",
            "scan",
            "scan"
        )
        // The dialog goes up before the capture request, with an empty message.
        LoadingDialogHelper.show(requireContext(), "")
        val context = requireContext()
        // The output directory is the app-private files directory and is set again before each
        // capture.
        viewModel.setOutputDirectory(getFilesDirectory(context))
        // This needs imageCapture, which is assigned only once the camera provider is ready. A tap
        // before that returns at the start of this function.
        viewModel.takePicture(
            imageCapture,
            { onCardScanned(it) },
            { provideContext() }
        )
    }

    private fun onCardScanned(cardDetails: CardDetails) {
        // Pops back to the savings resources screen and then pushes a details screen filled with
        // the scanned values.
        navigateBackTo(ResourcesSavingsFragment::class.java.name)
        applyCardDetails(cardDetails)
    }

    private fun provideContext(): Context {
        return requireContext()
    }

    private fun applyCardDetails(cardDetails: CardDetails) {
        val cardNumber = cardDetails.getCardNumber()
        val expDate = cardDetails.getExpiry()
        // True if either field is non-empty. For example, a number with an empty expiry gives
        // true, while two empty fields give false.
        val hasScan = cardNumber.isNotEmpty() || expDate.isNotEmpty()
        showFragment2(
            CardDetailsFragment.newInstance(
                cardNumber,
                expDate,
                hasScan
            ), true
        )
    }

    private fun onEnterManuallyClicked(view: View) {
        TrackingFacade.trackInteraction(
            Brand.RINVOQ,
            "savings card scan",
            "", "", "",
            "", "", "",
            "enter card details manually"
        )
        // Both branches navigate back to the source screen. Only when that screen is not the
        // details screen is a new details screen pushed, built from a default CardDetails().
        if (fromScreenName == CardDetailsFragment::class.java.name) {
            navigateBackTo(fromScreenName)
        } else {
            navigateBackTo(fromScreenName)
            applyCardDetails(CardDetails())
        }
    }

    private fun onFlashClicked(view: View) {
        // The flag flips first. The torch changes only if the camera is bound, but the icon and
        // description follow flashOn either way, and a later bind applies it.
        flashOn = !flashOn
        if (::cameraControl.isInitialized) cameraControl.enableTorch(flashOn)
        binding.flashImage.setImageResource(if (flashOn) R.drawable.flash_on else R.drawable.flash_off)
        if (flashOn) {
            context?.let {
                AccessibilityHelper.setDescription(binding.flashImage, it.getString(R.string.turn_off_flash_clue))
            }
        } else {
            context?.let {
                AccessibilityHelper.setDescription(binding.flashImage, it.getString(R.string.turn_on_flash_clue))
            }
        }
    }

    companion object {
        /**
         * Written by newInstance and read in onCreateView.
         */
        const val ARG_FROM_SCREEN_NAME = "from_screen_name"

        @JvmStatic
        fun newInstance(fromScreen: String): RinvoqCardScanCameraFragment {
            val currentFragment = RinvoqCardScanCameraFragment()
            currentFragment.arguments = Bundle().apply {
                putString(ARG_FROM_SCREEN_NAME, fromScreen)
            }
            return currentFragment
        }
    }
}
