package io.renbeza

import app.payment2.Deployment
import app.intent.IntentRouterActivity

/**
 * Router activity running with the cloud deployment.
 */
class CloudSwitchActivity : IntentRouterActivity(Deployment.CLOUD)
