/*
 * Used as a plain tag: the enum carries no data or behaviour beyond its three constants.
 */
package co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_pager

/**
 * Where the attachments page picks a file from: the camera, the photo gallery or any file.
 */
enum class BigComposerAttachmentsType {
    CAMERA,
    PHOTOS,
    FILES
}
