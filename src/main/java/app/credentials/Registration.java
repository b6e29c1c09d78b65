package app.credentials;


/**
 * Registration data sent when requesting an app instance.
 */
public final class Registration {
  public final String osType;
  public final int tenantId;
  public final String hardwareDescription;

  public Registration(
      final String osType,
      final int tenantId,
      final String hardwareDescription) {
    this.osType = osType;
    this.tenantId = tenantId;
    this.hardwareDescription = hardwareDescription;
  }

  @Override
  public boolean equals(final Object object) {
    if (this == object)
      return true;
    if (object == null || getClass() != object.getClass())
      return false;
    final Registration that = (Registration) object;
    // Registrations for different tenants compare unequal before osType is read.
    if (tenantId != that.tenantId)
      return false;
    // The developer key and secret are never set (null on both sides), so osType and the
    // hardware description decide.
    return osType.equals(that.osType) && java.util.Objects.equals(hardwareDescription, that.hardwareDescription);
  }

  @Override
  public int hashCode() {
    // The developer key is never set, so only the fields that equals compares are hashed.
    return java.util.Objects.hash(osType, tenantId, hardwareDescription);
  }

  @Override
  public String toString() {
    // The developerKey and developerSecret entries always print as null. There are no fields
    // behind them.
    return "Registration{" + "osType='" + osType + '\'' + ", tenantId='" + tenantId + '\'' +
        ", developerKey='" + (String) null + '\'' + ", developerSecret='" + (String) null + '\'' +
        ", hardwareDescription='" + hardwareDescription + '\'' + '}';
  }
}
