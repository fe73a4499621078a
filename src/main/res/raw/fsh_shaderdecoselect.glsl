precision mediump float;
uniform sampler2D u_sampler0;
uniform vec4 u_globalColor;
varying vec2 v_texCoord0;

void main() {
    vec4 c = texture2D(u_sampler0, v_texCoord0);
    // selected: lightened towards white
    gl_FragColor = vec4(mix(c.rgb, vec3(c.a), 0.35), c.a) * (u_globalColor.a > 0.0 ? u_globalColor : vec4(1.0));
}
