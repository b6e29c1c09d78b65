package io.renbeza

import app.payment2.Deployment
import app.intent.IntentRouterActivity

/**
 * Router activity handling POS link deep links.
 */
class DeepLinkActivity : IntentRouterActivity(Deployment.POS_LINK)
