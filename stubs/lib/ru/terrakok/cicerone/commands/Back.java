// Stand-in for Cicerone 2.x (ru.terrakok.cicerone), which no registry serves here.
// Goes back to the previous screen (or leaves the container when there is none).
package ru.terrakok.cicerone.commands;

public class Back implements Command {
}
