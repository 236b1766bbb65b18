package toolbar

import menu.MenuSelection

/**
 * Hosts a toolbar and is told which of its menu items was picked.
 */
interface ToolbarHost {
    fun onMenuItemSelected(selection: MenuSelection)
}
