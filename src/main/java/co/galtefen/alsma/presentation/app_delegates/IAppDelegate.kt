package co.galtefen.alsma.presentation.app_delegates

/**
 * A piece of app-wide behaviour registered with the device events provider and run by
 * AppController; the sub-interfaces say when it runs.
 */
interface IAppDelegate
