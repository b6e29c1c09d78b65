// Stand-in for com.google.firebase.remoteconfig.RemoteConfigComponent (firebase-config, not served by
// the registry): the app only names it as the type of a provider, so only the type stands here.
package com.google.firebase.remoteconfig;

public class RemoteConfigComponent {
}
