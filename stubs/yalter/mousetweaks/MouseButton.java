// Stand-in for Mouse Tweaks' MouseButton.
package yalter.mousetweaks;

public enum MouseButton {
    LEFT
}
