/*
 * Holds a game object's position, size, velocity, speed and active flag behind plain setters and
 * getters. setWidth and setHeight also cache half of the new value, so setWidth(3) gives halfWidth
 * 1.5.
 */
package com.welberix.trex;

/**
 * Base game entity with position, size, velocity and speed.
 */
public class Actor {

	protected float posX, posY;
	protected float width, height;
	/**
	 * These stay in step with width and height only when those change through their setters; a
	 * subclass writing width or height directly leaves them stale.
	 */
	protected float halfWidth, halfHeight;
	protected float velocityX, velocityY;
	protected float speed;
	protected boolean active;

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setPosX(float posX) {
		this.posX = posX;
	}

	public float getPosX() {
		return posX;
	}

	public void setPosY(float posY) {
		this.posY = posY;
	}

	public float getPosY() {
		return posY;
	}

	public void setWidth(float width) {
		this.width = width;
		this.halfWidth = this.width / 2.0f;
	}

	public float getWidth() {
		return width;
	}

	public void setHeight(float height) {
		this.height = height;
		this.halfHeight = this.height / 2.0f;
	}

	public float getHeight() {
		return height;
	}

	public void setVelocityX(float velocityX) {
		this.velocityX = velocityX;
	}

	public float getHalfWidth() {
		return halfWidth;
	}

	public void setVelocityY(float velocityY) {
		this.velocityY = velocityY;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public boolean isActive() {
		return active;
	}
}
