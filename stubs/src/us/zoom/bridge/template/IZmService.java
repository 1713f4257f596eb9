// Stand-in for the meeting SDK's module service base (the SDK's module bridge, a host that is not
// rebuilt), written from its callers, the module API interfaces: what every module service is.
package us.zoom.bridge.template;

public interface IZmService {
}
