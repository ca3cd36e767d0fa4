/*
 * Runs a full-screen camera screen for photographing a savings card, then opens a preview of the
 * saved photo. The view is inflated and camera permission is requested first. The camera is
 * started only after the preview view has been laid out. Binding happens asynchronously on the
 * main thread, which fills the shared imageCapture and camera handles. A toolbar menu action
 * cycles flash mode through rotationIndex, and the done button captures into a flow-specific
 * folder.
 */
package com.dorviza.kotlin.feature_prescription_rebate.presentation

import android.content.Context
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
import app.analytics.TrackingFacade
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.core.utils.accessibility.contentDescription
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.CameraBinding
import com.dorviza.patientapp.ui.common.LoadingDialogHelper
import com.dorviza.patientapp.utils.FileUtils2.getPreviewFile
import com.dorviza.patientapp.utils.permission.PermissionRequests
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment
import com.dorviza.upadac.ui.fragments.resources.prescriptionrebate.PhotoPreviewFragment
import com.google.common.util.concurrent.ListenableFuture
import app.util3.Logger
import java.io.File

class RinvoqCardScanFragment : BaseUpadacFragment() {
    private lateinit var binding: CameraBinding
    private lateinit var imageCapture: ImageCapture
    private var cameraControl: CameraControl? = null
    private var cameraInfo: CameraInfo? = null
    private val viewModel by viewModels<RebateCameraPreviewViewModel>()
    private var torchEnabled: Boolean = false
    /**
     * Shared index into rotationCycle, rotationIcons and rotationTitles, so the mode, icon and
     * title always move together; starts at 0.
     */
    private var rotationIndex: Int = 0

    /**
     * Values handed to ImageCapture as flash modes, in cycle order.
     */
    private val rotationCycle = intArrayOf(0, 2, 1)
    private val rotationIcons = intArrayOf(
        R.drawable.ic_portrait,
        R.drawable.ic_landscape_right,
        R.drawable.ic_landscape_left
    )
    private val rotationTitles = intArrayOf(
        R.string.rotate_left,
        R.string.rotate_upside_down,
        R.string.rotate_right
    )

    override fun handleBackPress(): Boolean = false

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the header, bottom bar, footer and navigation stay hidden even
        // after returning from another screen.
        setNavigationEnabled(false)
        hideHeader()
        hideBottomBar()
        hideFooter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.upadac_fragment_camera_view, container, false)
        // Asked before the view exists; the camera start does not wait for the result.
        requestCameraPermission()
        (requireActivity() as AppCompatActivity).let {
            it.setSupportActionBar(binding.toolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
        binding.ivCameraInfoClose.contentDescription(getString(R.string.rebate_textview_close))
        binding.btnDone.contentDescription(getString(R.string.nav_next))
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TrackingFacade.trackScreenView(Brand.RINVOQ, "savings card scan")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner at RESUMED, so the menu is shown only while resumed and
        // removed when the view is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.camera, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId != R.id.menu_action_toggle_the_flash_on_or_off) return false
                // Advance to the next mode and update the menu item to match
                rotationIndex = (rotationIndex + 1) % rotationCycle.size
                menuItem.setTitle(rotationTitles[rotationIndex])
                menuItem.setIcon(rotationIcons[rotationIndex])
                // Before the camera binds, imageCapture is still uninitialized and this throws;
                // the exception is swallowed, but the advanced index is still applied when binding
                // sets flashMode.
                try {
                    imageCapture.setFlashMode(rotationCycle[rotationIndex])
                } catch (_: Exception) {
                }
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Posted so the camera starts after layout, when cameraView has a display whose rotation
        // can be read.
        binding.cameraView.post { onViewLaidOut() }
        binding.ivCameraInfoClose.setOnClickListener { onInfoCloseClicked() }
        binding.btnDone.setOnClickListener { onCaptureClicked() }
    }

    private fun hasCamera(context: Context): Boolean = context.packageManager.hasSystemFeature("android.hardware.camera.any")

    private fun requestCameraPermission() {
        if (hasCamera(requireContext())) {
            PermissionRequests.requestCamera(activity) { result ->
                onPermissionResult2(result)
            }
        }
    }

    // The permission result needs no handling here
    private fun onPermissionResult2(result: Boolean) {
    }

    private fun onViewLaidOut() {
        startCamera()
    }

    private fun onInfoCloseClicked() {
        binding.rlCameraInfo.visibility = View.GONE
    }

    private fun startCamera() {
        val metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity()).bounds
        // Target ratio comes from the current window bounds, so preview and capture match the
        // screen shape.
        val targetResolution = viewModel.calculateAspectRatio(metrics.width(), metrics.height())
        val orientation = binding.cameraView.display.rotation
        val cameraSelector = CameraSelector.Builder().requireLensFacing(1).build()
        val resolutionSelector = ResolutionSelector.Builder()
            .setAspectRatioStrategy(AspectRatioStrategy(targetResolution, 1))
            .build()

        // The provider arrives as a future; binding waits for it in a listener on the main
        // executor.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener(
            Runnable {
                bindCameraUseCases(cameraProviderFuture, resolutionSelector, orientation, targetResolution, cameraSelector)
            },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    private fun bindCameraUseCases(
        cameraProviderFuture: ListenableFuture<*>,
        resolutionSelector: ResolutionSelector,
        rotation: Int,
        resolution: Int,
        cameraSelector: CameraSelector
    ) {
        // get() does not block here because the listener runs only after the future has completed.
        val cameraProvider = cameraProviderFuture.get() as ProcessCameraProvider
        val preview = Preview.Builder()
            .setResolutionSelector(resolutionSelector)
            .setTargetRotation(rotation)
            .build()
            .apply {
                setSurfaceProvider(binding.cameraView.surfaceProvider)
            }
        // A new ImageCapture is made on each bind. The flash mode chosen earlier in the menu is
        // reapplied so it survives a rebind.
        imageCapture = viewModel.createImageCapture(resolution, rotation)
        imageCapture.flashMode = rotationCycle[rotationIndex]
        // Clears earlier bindings so binding the same use cases again does not fail.
        cameraProvider.unbindAll()
        try {
            val localCamera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture)
            localCamera.cameraControl.apply {
                // Zero linear zoom sets the widest field of view. The torch follows torchEnabled,
                // which this class only sets to false.
                setLinearZoom(0.0f)
                enableTorch(torchEnabled)
            }.also {
                cameraControl = it
                cameraInfo = localCamera.cameraInfo
            }
        } catch (exc: Exception) {
            // If binding fails, the camera handles keep their previous values and the error is
            // only logged.
            Logger.log(message = "Card scan error: ${exc.localizedMessage}")
        }
    }

    private fun onCaptureClicked() {
        // Guards taps that arrive before asynchronous binding has set imageCapture, which would
        // otherwise throw on access.
        if (!::imageCapture.isInitialized) return
        // isBuyFlow picks the folder: the buy subfolder or the pay subfolder under
        // Complete_Rebate.
        val file = getPreviewFile(if (isBuyFlow) "Complete_Rebate/buy" else "Complete_Rebate/pay", context)
        LoadingDialogHelper.show(context, "")
        // The success callback opens the preview. The second lambda supplies the activity, which
        // is null once the fragment is detached.
        viewModel.takePicture(
            file!!,
            imageCapture,
            { onCaptureSuccess(file) },
            { getActivityContext() }
        )
    }

    private fun onCaptureSuccess(file: File) {
        // Passes the saved file's path with true to the preview screen; the true flag is also
        // passed to showFragment2.
        showFragment2(PhotoPreviewFragment.newInstance(file.path, true), true)
    }

    private fun getActivityContext(): Context? = activity

    companion object {
        @JvmStatic
        fun newInstance(): RinvoqCardScanFragment = RinvoqCardScanFragment()
    }
}
