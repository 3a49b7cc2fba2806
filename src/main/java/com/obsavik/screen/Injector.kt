/*
 * Builds the view model for each screen by pairing it with a ViewModelProvider.Factory that
 * carries the dependencies that screen needs, such as top-level repositories, jobDispatchers and a
 * newly made NetworkStatusTracker. Each inject overload then asks a ViewModelProvider scoped to
 * that screen for one view model class. The provider only calls the factory when the screen's
 * ViewModelStore holds no instance yet. On later calls, the factory and tracker built here go
 * unused. Overloads that look up a context throw a plain Exception when it is null, so they must
 * run once the screen has one.
 */
package com.obsavik.screen

import android.content.Context
import android.location.Geocoder

import androidx.lifecycle.ViewModelProvider

import com.obsavik.Main
import com.obsavik.MainViewModel
import com.obsavik.chargingRepository
import com.obsavik.common.NetworkStatusTracker
import com.obsavik.jobDispatchers
import com.obsavik.paymentRepository
import com.obsavik.screen.details.DetailsScreenViewModel
import com.obsavik.screen.details.StationDetailsScreen
import com.obsavik.screen.details.activate.ActivateScreen
import com.obsavik.screen.details.activate.ActivateScreenViewModel
import com.obsavik.screen.details.car.CarAssignmentScreen
import com.obsavik.screen.details.car.CarAssignmentScreenViewModel
import com.obsavik.screen.login.LoginScreen
import com.obsavik.screen.login.LoginViewModel
import com.obsavik.screen.map.MapScreen
import com.obsavik.screen.map.MapScreenViewModel
import com.obsavik.screen.nearby.NearbyStationsScreen
import com.obsavik.screen.nearby.NearbyStationsViewModel
import com.obsavik.screen.operator.OperatorScreen
import com.obsavik.screen.operator.OperatorViewModel
import com.obsavik.screen.operator.details.OperatorStationDetailsScreen
import com.obsavik.screen.operator.details.OperatorStationViewModel
import com.obsavik.screen.operator.edit.EditLocationViewModel
import com.obsavik.screen.operator.edit.EditStationPhotosScreen
import com.obsavik.screen.operator.edit.EditStationScreen
import com.obsavik.screen.operator.edit.EditStationScreenViewModel
import com.obsavik.screen.operator.edit.OperatorEditLocation
import com.obsavik.screen.operator.installation.InstallationSendSettingsScreen
import com.obsavik.screen.operator.installation.InstallationSerialChooserScreen
import com.obsavik.screen.operator.installation.InstallationSerialChooserViewModel
import com.obsavik.screen.operator.installation.InstallationWifiChooserScreen
import com.obsavik.database.deviceInstallationDataStore
import com.obsavik.screen.payment.FailedPaymentsScreen
import com.obsavik.screen.payment.FailedPaymentsViewModel
import com.obsavik.screen.profile.ProfileScreen
import com.obsavik.screen.profile.ProfileViewModel
import com.obsavik.screen.profile.cars.CarIdsScreen
import com.obsavik.screen.profile.cars.CarIdsScreenViewModel
import com.obsavik.screen.profile.payment.UpdatePaymentScreen
import com.obsavik.screen.profile.payment.UpdatePaymentScreenViewModel
import com.obsavik.screen.profile.rfid.RfidCardsScreen
import com.obsavik.screen.profile.rfid.RfidCardsScreenViewModel
import com.obsavik.screen.profile.rfid.add.AddRfidCardScreen
import com.obsavik.screen.profile.rfid.add.AddRfidCardScreenViewModel
import com.obsavik.screen.search.SearchScreen
import com.obsavik.screen.search.StationSearchViewModel
import com.obsavik.screen.timeline.TimelineScreen
import com.obsavik.screen.timeline.TimelineViewModel
import com.obsavik.stationRepository
import com.obsavik.timelineRepository
import com.obsavik.userRepository

/**
 * Creates a new tracker on every call and caches nothing, so each inject that reaches this line
 * builds a separate NetworkStatusTracker, even when the view model already exists.
 */
fun networkStatusTracker(context: Context): NetworkStatusTracker {
    return NetworkStatusTracker(context)
}

/**
 * The context is resolved first, so a missing one fails before any factory is built.
 */
fun inject(screen: LoginScreen): LoginViewModel {
    val applicationContext = screen.applicationContext ?: throw Exception("Context not available")
    val vmFactory = LoginViewModelFactory(
        userRepository.value,
        networkStatusTracker(applicationContext),
        jobDispatchers
    )
    // get returns the LoginViewModel already stored for this screen if there is one; only
    // otherwise does it call LoginViewModelFactory.create.
    return ViewModelProvider(screen, vmFactory).get(LoginViewModel::class.java)
}

/**
 * No null check is needed here because screen.application goes straight to the factory, which
 * builds its own tracker only when MainViewModel is first created.
 */
fun inject(screen: Main): MainViewModel {
    val vmFactory = MainViewModelFactory(
        screen.application,
        userRepository.value,
        stationRepository.value
    )
    return ViewModelProvider(screen, vmFactory).get(MainViewModel::class.java)
}

fun inject(screen: SearchScreen): StationSearchViewModel {
    val applicationContext = screen.applicationContext ?: throw Exception("Context not available")
    // The Geocoder and the tracker are created on every call, before get decides whether a new
    // view model is needed at all.
    val vmFactory = StationSearchViewModelFactory(
        Geocoder(screen.applicationContext),
        stationRepository.value,
        networkStatusTracker(applicationContext),
        jobDispatchers
    )
    return ViewModelProvider(screen, vmFactory).get(StationSearchViewModel::class.java)
}

fun inject(screen: MapScreen): MapScreenViewModel {
    // The tracker is built from the hosting activity rather than the application context, and a
    // null activity throws before any factory exists.
    val activity = screen.activity ?: throw Exception("Context not available")
    val vmFactory = MapViewModelFactory(networkStatusTracker(activity))
    return ViewModelProvider(screen, vmFactory).get(MapScreenViewModel::class.java)
}

fun inject(profile: ProfileScreen): ProfileViewModel {
    val activity = profile.activity ?: throw Exception("Context not available")
    // The factory receives only the tracker; it reads repositories and other dependencies itself
    // inside create.
    val vmFactory = ProfileScreenViewModelFactory(networkStatusTracker(activity))
    return ViewModelProvider(profile, vmFactory).get(ProfileViewModel::class.java)
}

fun inject(screen: NearbyStationsScreen): NearbyStationsViewModel {
    val activity = screen.activity ?: throw Exception("Context not available")
    val vmFactory = NearbyViewModelFactory(networkStatusTracker(activity))
    return ViewModelProvider(screen, vmFactory).get(NearbyStationsViewModel::class.java)
}

fun inject(operator: OperatorScreen): OperatorViewModel {
    val activity = operator.activity ?: throw Exception("Context not available")
    // Only the repository and tracker are passed, and OperatorViewModelFactory adds jobDispatchers
    // on its own.
    val vmFactory = OperatorViewModelFactory(
        stationRepository.value,
        networkStatusTracker(activity)
    )
    return ViewModelProvider(operator, vmFactory).get(OperatorViewModel::class.java)
}

fun inject(timeline: TimelineScreen): TimelineViewModel {
    val context = timeline.context ?: throw Exception("Context not available")
    // The screen's resources go into the factory, so the view model keeps the Resources of
    // whichever screen instance first created it.
    val vmFactory = TimelineScreenViewModelFactory(
        timelineRepository.value,
        chargingRepository.value,
        networkStatusTracker(context),
        timeline.resources
    )
    return ViewModelProvider(timeline, vmFactory).get(TimelineViewModel::class.java)
}

fun inject(screen: StationDetailsScreen): DetailsScreenViewModel {
    val applicationContext = screen.applicationContext ?: throw Exception("Context not available")
    val vmFactory = DetailsScreenViewModelFactory(networkStatusTracker(applicationContext))
    return ViewModelProvider(screen, vmFactory).get(DetailsScreenViewModel::class.java)
}

fun inject(paymentsScreen: FailedPaymentsScreen): FailedPaymentsViewModel {
    // FailedPaymentsViewModelFactory gets no dependencies from this function.
    val vmFactory = FailedPaymentsViewModelFactory()
    return ViewModelProvider(paymentsScreen, vmFactory).get(FailedPaymentsViewModel::class.java)
}

fun inject(rfidCardsScreen: RfidCardsScreen): RfidCardsScreenViewModel {
    val vmFactory = RfidCardsScreenViewModelFactory(networkStatusTracker(rfidCardsScreen.applicationContext))
    return ViewModelProvider(rfidCardsScreen, vmFactory).get(RfidCardsScreenViewModel::class.java)
}

fun inject(screen: AddRfidCardScreen): AddRfidCardScreenViewModel {
    val applicationContext = screen.applicationContext ?: throw Exception("Context not available")
    val vmFactory = AddRfidCardScreenViewModelFactory(networkStatusTracker(applicationContext))
    return ViewModelProvider(screen, vmFactory).get(AddRfidCardScreenViewModel::class.java)
}

/**
 * Marked internal, unlike the other overloads, so it can only be called from within this module.
 */
internal fun inject(screen: CarIdsScreen): CarIdsScreenViewModel {
    val applicationContext = screen.applicationContext ?: throw Exception("Context not available")
    val vmFactory = CarIdsScreenViewModelFactory(networkStatusTracker(applicationContext))
    return ViewModelProvider(screen, vmFactory).get(CarIdsScreenViewModel::class.java)
}

fun inject(screen: UpdatePaymentScreen): UpdatePaymentScreenViewModel {
    val applicationContext = screen.applicationContext ?: throw Exception("Context not available")
    val vmFactory = UpdatePaymentScreenViewModelFactory(
        jobDispatchers,
        paymentRepository.value,
        networkStatusTracker(applicationContext)
    )
    return ViewModelProvider(screen, vmFactory).get(UpdatePaymentScreenViewModel::class.java)
}

fun inject(screen: EditStationScreen): EditStationScreenViewModel {
    val vmFactory = EditStationScreenViewModelFactory(
        stationRepository.value,
        userRepository.value,
        jobDispatchers,
        networkStatusTracker(screen.applicationContext)
    )
    return ViewModelProvider(screen, vmFactory).get(EditStationScreenViewModel::class.java)
}

fun inject(screen: EditStationPhotosScreen): OperatorStationViewModel {
    // OperatorStationDetailsScreen below uses the same factory and view model class, but each
    // screen is its own owner, so the two never share an instance.
    val vmFactory = OperatorStationViewModelFactory(
        stationRepository.value,
        chargingRepository.value
    )
    return ViewModelProvider(screen, vmFactory).get(OperatorStationViewModel::class.java)
}

fun inject(screen: OperatorStationDetailsScreen): OperatorStationViewModel {
    val vmFactory = OperatorStationViewModelFactory(
        stationRepository.value,
        chargingRepository.value
    )
    return ViewModelProvider(screen, vmFactory).get(OperatorStationViewModel::class.java)
}

fun inject(screen: OperatorEditLocation): EditLocationViewModel {
    val applicationContext = screen.applicationContext ?: throw Exception("Context not available")
    // The station repository, dispatchers and a tracker over the application context are what the
    // location editor's factory receives.
    val vmFactory = EditLocationViewModelFactory(
        stationRepository.value,
        jobDispatchers,
        networkStatusTracker(applicationContext)
    )
    return ViewModelProvider(screen, vmFactory).get(EditLocationViewModel::class.java)
}

/**
 * The installation steps share one view model class, each screen its own instance.
 */
private fun installationViewModel(screen: BaseActivity): InstallationSerialChooserViewModel {
    // The deviceInstallationDataStore is read from the application context, so every installation
    // step's factory is given the store reached through that same context.
    val applicationContext = screen.applicationContext ?: throw Exception("Context not available")
    val vmFactory = InstallationSerialChooserViewModelFactory(
        stationRepository.value,
        applicationContext.deviceInstallationDataStore,
        jobDispatchers,
        networkStatusTracker(applicationContext)
    )
    // Because the owner is the step's own screen, values held in the view model do not carry from
    // one step to the next through this call.
    return ViewModelProvider(screen, vmFactory).get(InstallationSerialChooserViewModel::class.java)
}

/**
 * Each installation step delegates to installationViewModel, so its inferred return type is
 * InstallationSerialChooserViewModel.
 */
fun inject(screen: InstallationSerialChooserScreen) = installationViewModel(screen)

fun inject(screen: InstallationWifiChooserScreen) = installationViewModel(screen)

fun inject(screen: InstallationSendSettingsScreen) = installationViewModel(screen)

fun inject(screen: ActivateScreen): ActivateScreenViewModel {
    val applicationContext = screen.applicationContext ?: throw Exception("Context not available")
    // Like the other single-tracker factories, ActivateScreenViewModelFactory receives nothing but
    // the tracker built from the application context.
    val vmFactory = ActivateScreenViewModelFactory(networkStatusTracker(applicationContext))
    return ViewModelProvider(screen, vmFactory).get(ActivateScreenViewModel::class.java)
}

fun inject(screen: CarAssignmentScreen): CarAssignmentScreenViewModel {
    val applicationContext = screen.applicationContext ?: throw Exception("Context not available")
    val vmFactory = CarAssignmentViewModelFactory(networkStatusTracker(applicationContext))
    return ViewModelProvider(screen, vmFactory).get(CarAssignmentScreenViewModel::class.java)
}
