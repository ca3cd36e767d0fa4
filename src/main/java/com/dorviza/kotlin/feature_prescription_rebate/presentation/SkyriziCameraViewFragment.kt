/*
 * Shows a back-camera preview for photographing a card, lets the user cycle the flash mode from a
 * toolbar menu, and saves a photo before opening a preview screen for it. onCreateView inflates
 * the layout and requests camera permission, and onViewCreated registers the menu and posts
 * startCamera to the preview view so its display is attached before rotation is read. startCamera
 * gets the camera provider asynchronously and hands off to bindCameraUseCases, which binds preview
 * and capture to this fragment's lifecycle. modeIndex is shared by the menu handler and the
 * binding step, so a rebind keeps the chosen flash mode.
 */
package com.dorviza.kotlin.feature_prescription_rebate.presentation

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.window.layout.WindowMetricsCalculator
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.CameraInfoBinding
import com.dorviza.patientapp.ui.common.LoadingDialogHelper
import com.dorviza.patientapp.utils.FileUtils2
import com.dorviza.patientapp.utils.permission.PermissionRequests
import com.dorviza.risa.ui.fragments.BaseRisaFragment
import com.dorviza.risa.ui.fragments.resources.prescriptionrebate.RebatePhotoPreviewFragment
import app.analytics.TrackingFacade
import app.util3.Logger
import java.io.File

class SkyriziCameraViewFragment : BaseRisaFragment() {
    private val viewModel: RebateCameraPreviewViewModel by viewModels()

    /**
     * Assigned in bindCameraUseCases before binding is attempted; takePhoto checks isInitialized
     * and the menu handler catches the failure if it is used earlier.
     */
    private lateinit var imageCapture: ImageCapture
    /**
     * Set only after bindToLifecycle succeeds; they keep their earlier values if binding throws.
     */
    private var cameraControl: CameraControl? = null
    private var cameraInfo: CameraInfo? = null
    /**
     * Passed to enableTorch on every bind.
     */
    private var torchEnabled = false
    private lateinit var binding: CameraInfoBinding
    /**
     * Indexes the three parallel arrays below, which must keep the same length and order. From 0
     * (auto), taps give 1 (off), 2 (on), then (2 + 1) % 3 = 0 (auto) again.
     */
    private var modeIndex: Int = 0
    private val flashModes = intArrayOf(ImageCapture.FLASH_MODE_AUTO, ImageCapture.FLASH_MODE_OFF, ImageCapture.FLASH_MODE_ON)
    private val flashIcons = intArrayOf(R.drawable.rebate_camera_mode_auto_icon, R.drawable.rebate_camera_mode_off_icon, R.drawable.rebate_camera_mode_on_icon)
    private val flashTitles = intArrayOf(R.string.rebate_camera_mode_auto, R.string.rebate_camera_mode_off, R.string.rebate_camera_mode_on)

    private fun hasCamera(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }

    /**
     * Skipped on devices reporting no camera at all.
     */
    private fun requestCameraPermission() {
        if (hasCamera(requireContext())) {
            PermissionRequests.requestCamera(activity) { onPermissionResult(it) }
        }
    }
    private fun onPermissionResult(granted: Boolean) {}
    private fun onViewPosted() { startCamera() }
    /**
     * Reads window bounds and display rotation synchronously, then binds once the provider future
     * completes.
     */
    private fun startCamera() {
        val metricsCalculator = WindowMetricsCalculator.getOrCreate()
        val bounds = metricsCalculator.computeCurrentWindowMetrics(requireActivity()).bounds
        // The same value sets the preview's aspect ratio strategy and the capture use case, so
        // both share one ratio.
        val targetSize = viewModel.calculateAspectRatio(bounds.width(), bounds.height())

        // Needs the view attached to a display, which is why this runs from a posted callback.
        val rotation = binding.cameraView.display.rotation

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        val resolutionSelector = ResolutionSelector.Builder()
            .setAspectRatioStrategy(AspectRatioStrategy(targetSize, AspectRatioStrategy.FALLBACK_RULE_AUTO))
            .build()

        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // Runs on the main executor, so binding and view access happen on the UI thread.
        cameraProviderFuture.addListener(
            {
                val cameraProvider = cameraProviderFuture.get()
                bindCameraUseCases(resolutionSelector, rotation, targetSize, cameraSelector, cameraProvider)
            },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    private fun bindCameraUseCases(resolutionSelector: ResolutionSelector, rotation: Int, targetSize: Int, cameraSelector: CameraSelector, cameraProvider: ProcessCameraProvider) {
        val preview = Preview.Builder()
            .setResolutionSelector(resolutionSelector)
            .setTargetRotation(rotation)
            .build()
        preview.setSurfaceProvider(binding.cameraView.surfaceProvider)

        imageCapture = viewModel.createImageCapture(targetSize, rotation)
        imageCapture.flashMode = flashModes[modeIndex]

        // Clears use cases from any earlier bind, so repeated calls do not stack.
        cameraProvider.unbindAll()
        try {
            // Bound to the fragment's lifecycle, so the camera stops and starts with the fragment.
            val camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture)
            val control = camera.cameraControl
            control.setZoomRatio(1f)
            control.enableTorch(torchEnabled)

            cameraControl = control
            cameraInfo = camera.cameraInfo
        } catch (th: Exception) {
            Logger.log(message = "Card scan error: " + th.localizedMessage)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_camera_view, container, false)

        // startCamera is not gated on the permission result; it is posted from onViewCreated
        // regardless.
        requestCameraPermission()

        // Throws ClassCastException if the host activity is not an AppCompatActivity.
        val activity: AppCompatActivity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        AccessibilityHelper.setDescription(binding.closeInfoIcon, getString(com.dorviza.risa.ui.R.string.close))
        AccessibilityHelper.setDescription(binding.doneButton, getString(R.string.done))

        return binding.root
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view lifecycle at RESUMED, so the menu shows only while resumed and is
        // removed when the view is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.mode_item) {
                    modeIndex = (modeIndex + 1) % flashModes.size
                    menuItem.setTitle(flashTitles[modeIndex])
                    menuItem.setIcon(flashIcons[modeIndex])
                    // The title and icon advance even if this call fails, for example before
                    // imageCapture is assigned.
                    try {
                        imageCapture.setFlashMode(flashModes[modeIndex])
                    } catch (e: java.lang.Exception) {
                    }
                    return true
                }
                return false
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.rebate_camera_menu, menu)
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        binding.cameraView.post { onViewPosted() }
        binding.closeInfoIcon.setOnClickListener { v -> hideInfoBanner(v) }
        binding.doneButton.setOnClickListener { v -> takePhoto(v) }
    }

    private fun hideInfoBanner(v: View) {
        binding.cameraInfoLayout.visibility = View.GONE
    }

    private fun takePhoto(v: View) {
        if (!::imageCapture.isInitialized) return
        // Folder depends on the inherited isBuyMode; a null file throws at the !! below.
        val file = FileUtils2.getPreviewFile(if (isBuyMode) "Complete_Rebate/buy" else "Complete_Rebate/pay", context)
        LoadingDialogHelper.show(context, "")
        // The activity is supplied lazily through a lambda, and the preview screen opens only
        // through the success callback.
        viewModel.takePicture(
            file!!,
            imageCapture,
            navigateToImagePreviewScreen = { onPhotoSaved(file) },
            context = { activity }
        )
    }

    private fun onPhotoSaved(file: File) {
        showFragment2(RebatePhotoPreviewFragment.newInstance(file.path, true), true)
    }

    override fun onResume() {
        super.onResume()
        // Repeated on every resume so the navigation and bars stay hidden after returning from
        // another screen.
        setNavigationEnabled(false)
        hideTopBanner()
        hideBottomBar()
        hideProgressBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Recorded in onCreate, so once per fragment instance rather than on every resume.
        TrackingFacade.trackScreenView(Brand.RINVOQ, "savings card scan")
    }

    companion object {
        @JvmStatic
        fun newInstance(): SkyriziCameraViewFragment {
            return SkyriziCameraViewFragment()
        }
    }
}
