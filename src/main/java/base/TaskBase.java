/*
 * Abstract base type that adds no members to AbstractBase.
 */
package base;

import core.AbstractBase;

public abstract class TaskBase extends AbstractBase {}
