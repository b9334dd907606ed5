package app.shared.core.util

/** The image step of the profile screen; its decoding and encoding are written out in ProfileDetailActivity.setProfileImage. */
class ImageProcessor
