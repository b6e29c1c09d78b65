package app.image.request

/** An image load request: Coil's ImageRequest (its stand-in, request.ImageRequest). */
typealias ImageLoadRequest = request.ImageRequest
