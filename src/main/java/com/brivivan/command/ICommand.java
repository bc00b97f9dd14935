/*
 * Contract for command handlers that are keyed by ID and take an untyped argument.
 */
package com.brivivan.command;

public interface ICommand {
	public void doCommand(Object obj);

	public Class getCommandClass();

	public String getCommandID();
}
