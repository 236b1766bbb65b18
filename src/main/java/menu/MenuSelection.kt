package menu

/**
 * A picked menu item, as handed to [toolbar.ToolbarHost.onMenuItemSelected].
 */
class MenuSelection
