package model

/**
 * Who started a transaction, as the API sends it in "initiatorType": the app itself, a POS app by
 * app switch or app link, or the cloud switch (the names Deployment.toSwitchName gives).
 */
enum class InitiatorType {
    NONE,
    APP_SWITCH,
    APP_LINK,
    CLOUD_SWITCH
}
