package ambassador;

/**
 * The ambassador enrollment details of EnrollmentRequest. EnrollAmbassadorService sets none, so
 * it is sent as an empty object.
 */
public final class EnrollmentInfo {
}
