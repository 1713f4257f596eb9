// Stand-in for the meeting SDK's UI router annotation (the SDK's router, a host that is not rebuilt),
// written from its caller, UiRouterNavigationPermissionProviderCheck: the path the router loads a
// service by.
package us.zoom.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ZmRoute(val path: String)
