package util;

/** Something that happened to a device, reported to the registrar (RegistrarService.handleDeviceEvent). */
public class DeviceEvent {
}
