/*
 * Each getValue call draws a new int from the subclass's Random.
 */
package app.core;

import java.util.Random;

public abstract class RandomIntSource extends IntProvider
{

	@Override
	public int getValue()
	{
		return this.random().nextInt();
	}

	public abstract Random random();

}
