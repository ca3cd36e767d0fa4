/*
 * Shows a back-camera preview, lets the user cycle the flash mode from a toolbar menu, and on the
 * done button saves a photo to a file and then opens a preview screen. onCreateView inflates the
 * binding and asks for camera permission. onViewCreated registers the menu and posts setUpCamera
 * to the preview view. setUpCamera asks the view model for an aspect ratio, waits for the camera
 * provider, then binds the preview and capture use cases to this fragment's lifecycle. The menu
 * handler and setUpCamera share flashModeIndex, and the three flash arrays are read in step by
 * that index.
 */
package com.dorviza.kotlin.feature_prescription_rebate.presentation

import android.annotation.SuppressLint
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
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.window.layout.WindowMetricsCalculator

import app.analytics.TrackingFacade
import app.util3.Logger
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.CameraPreviewBinding
import com.dorviza.patientapp.ui.common.LoadingDialogHelper
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment
import com.dorviza.patientapp.ui.fragments.resourceandsaving.prescriptionrebate.CameraPreviewFragment
import com.dorviza.patientapp.utils.FileUtils2
import com.dorviza.patientapp.utils.permission.PermissionRequests

class HumiraCameraViewFragment : BaseFragment() {

    private lateinit var imageCapture: ImageCapture
    /**
     * Both stay null until bindToLifecycle succeeds, and remain null if it throws.
     */
    private var cameraControl: CameraControl? = null
    private var cameraInfo: CameraInfo? = null

    /**
     * Nothing in this class changes this flag, so each bind turns the torch off.
     */
    private var torchEnabled: Boolean = false
    private lateinit var binding: CameraPreviewBinding
    /**
     * Indexes flashModes, flashIcons and flashTitles together; 0 selects auto.
     */
    private var flashModeIndex: Int = 0

    private val viewModel: RebateCameraPreviewViewModel by viewModels()

    private fun hasCamera(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }

    /**
     * Asks for permission only when the device reports a camera, and the result is ignored, so
     * setUpCamera runs either way.
     */
    private fun requestCameraPermission() {
        val context = requireContext()
        if (hasCamera(context)) {
            PermissionRequests.requestCamera(activity) { /* no op */ }
        }
    }

    private fun setUpCamera() {
        // Window bounds in pixels. For example, 1080x2400 gives a ratio of about 2.22, which is
        // nearer 16:9 (1.78) than 4:3 (1.33), so RATIO_16_9 is chosen.
        val dm = WindowMetricsCalculator.getOrCreate()
            .computeCurrentWindowMetrics(requireActivity()).bounds

        val ratio = viewModel.calculateAspectRatio(dm.width(), dm.height())
        // This reads the view's display, which is why setUpCamera is posted from the view rather
        // than called directly in onViewCreated.
        val rotation = binding.cameraView.display.rotation

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        val resolutionSelector = ResolutionSelector.Builder()
            .setAspectRatioStrategy(AspectRatioStrategy(ratio, AspectRatioStrategy.FALLBACK_RULE_AUTO))
            .build()

        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        // Runs on the main executor once the future completes, so the get() call inside does not
        // block waiting for the provider.
        cameraProviderFuture.addListener({
            // Camera provider is now guaranteed to be available
            val cameraProvider = cameraProviderFuture.get()
            // Set up the view finder use case to display camera preview
            val preview = Preview
                .Builder()
                .setResolutionSelector(resolutionSelector)
                .setTargetRotation(rotation)
                .build()
            preview.setSurfaceProvider(binding.cameraView.surfaceProvider)
            imageCapture = viewModel.createImageCapture(ratio, rotation)
            // Applies the current index, so a mode picked from the menu before this bind is kept.
            imageCapture.setFlashMode(flashModes[flashModeIndex])

            // Unbind use cases before rebinding
            cameraProvider.unbindAll()

            try {
                // Bind use cases to camera
                val camera =
                    cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture)
                // Resets zoom to the widest setting and sets the torch from torchEnabled on every
                // bind.
                cameraControl = camera.cameraControl.apply {
                    setLinearZoom(0F)
                    enableTorch(torchEnabled)
                }
                cameraInfo = camera.cameraInfo
            } catch (exc: Exception) {
                // A failed bind is only logged. In that case imageCapture is already assigned but
                // not bound to any camera.
                Logger.log(message = "Card scan error: ${exc.localizedMessage}")
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_camera_view, container, false)

        requestCameraPermission()

        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)

        AccessibilityHelper.setDescription(
            binding.ivCameraInfoClose,
            getString(R.string.cd_camera_info_close_button)
        )
        AccessibilityHelper.setDescription(
            binding.btnDone,
            getString(R.string.cd_btn_save_and_continue)
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        setActionBarEnabled(false)
        hideBottomBanner()
        setLoadingVisibility(false)
        showLoadingOverlay()
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Add menu items without overriding methods in the Activity
        (this.requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.flash_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.menu_flash -> {
                        // Cycles through the modes in order auto, off, on. For example, from index
                        // 2, (2 + 1) % 3 = 0 returns to auto.
                        flashModeIndex = (flashModeIndex + 1) % flashModes.size
                        menuItem.setTitle(flashTitles[flashModeIndex])
                        menuItem.setIcon(flashIcons[flashModeIndex])
                        // Before the provider listener runs, imageCapture is uninitialized and
                        // reading it throws. That exception is swallowed here: the icon and title
                        // still change, and the mode is applied at the next bind.
                        try {
                            imageCapture.setFlashMode(flashModes[flashModeIndex])
                        } catch (exc: Exception) {
                        }
                        return true
                    }
                }
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        binding.cameraView.post {
            // Setup the camera
            setUpCamera()
        }

        binding.ivCameraInfoClose.setOnClickListener {
            binding.rlCameraInfo.visibility = View.GONE
        }

        binding.btnDone.setOnClickListener {
            // Ignores taps until the capture use case has been created.
            if (!::imageCapture.isInitialized) return@setOnClickListener

            // The inherited isRebateBuy flag picks which of the two preview paths is used.
            val path = if (isRebateBuy) "Complete_Rebate/buy" else "Complete_Rebate/pay"
            val outputFile = FileUtils2.getPreviewFile(path, context)
            LoadingDialogHelper.show(context, "")

            // The view model saves the photo to outputFile on its own single-thread executor. On
            // success it resizes the image and then opens the preview with the file's path. On
            // error it only dismisses the dialog shown above.
            viewModel.takePicture(
                outputFile!!,
                imageCapture,
                navigateToImagePreviewScreen = {
                    showFragment2(
                        CameraPreviewFragment.newInstance(outputFile.path, true),
                        true
                    )
                },
                context = { activity },
            )
        }
    }

    /**
     * This fragment always reports that it is not eligible for a rebate.
     */
    override fun isEligibleForRebate(): Boolean {
        return false
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        TrackingFacade.trackScreenView(Brand.RINVOQ, "savings card scan")
    }



    companion object {
        @JvmStatic
        fun newInstance(

        ): HumiraCameraViewFragment {
            val myFragment = HumiraCameraViewFragment()
            return myFragment
        }
    }

    /**
     * These three arrays must keep the same length and order, because one index reads all of them.
     */
    private val flashModes = intArrayOf(ImageCapture.FLASH_MODE_AUTO, ImageCapture.FLASH_MODE_OFF, ImageCapture.FLASH_MODE_ON)
    private val flashIcons = intArrayOf(R.drawable.ic_flash_auto, R.drawable.ic_flash_off, R.drawable.ic_flash_on)
    private val flashTitles = intArrayOf(R.string.flash_auto, R.string.flash_off, R.string.flash_on)



}
