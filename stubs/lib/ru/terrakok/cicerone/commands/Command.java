// Stand-in for Cicerone 2.x (ru.terrakok.cicerone), which no registry serves here.
// A navigation command that a Router hands to the current Navigator.
package ru.terrakok.cicerone.commands;

public interface Command {
}
